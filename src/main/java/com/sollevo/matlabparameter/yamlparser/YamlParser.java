/*
 * Reads YAML files with Jackson into parameter and attribute lists, and converts real values to
 * fixed-point integers. readYamlData turns each fields entry into a Parameters, using finalzeSize
 * for the bit width and finalzeType for the category. getAttributes builds a ParamCategory from
 * each attributes entry, and fi stands apart from the file reading.
 */
package com.sollevo.matlabparameter.yamlparser;

import com.sollevo.matlabparameter.model.AttrHeader;
import com.sollevo.matlabparameter.model.ParamCategory;
import com.sollevo.matlabparameter.model.Parameters;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class YamlParser {
    
	/**
	 * The first argument is the fields YAML; an optional second one is the attributes YAML.
	 */
	public static void main(String[] args) {
		YamlParser parser = new YamlParser();
		for (Parameters param : parser.readYamlData(new File(args[0]))) {
			System.out.println(param);
		}
		if (args.length > 1) {
			ArrayList<ParamCategory> attributes = parser.getAttributes(new File(args[1]));
			for (ParamCategory attr : attributes) {
				System.out.println(attr.getCategory() + ", " + attr.getSw() + ", " + attr.getHw() + ", "
						+ attr.getDef() + ", " + attr.getProp());
			}
		}
    }
    
    public ArrayList<Parameters> readYamlData(File file) {
        ObjectMapper mapper = new ObjectMapper(new YAMLFactory());
        ArrayList<Parameters> paramList = new ArrayList<Parameters>();
        try {
        	YamlHeader header = mapper.readValue(file, YamlHeader.class);
        	
	        int length = header.getFields().size();
			for(int i = 0; i < length; i++) {
				String type = header.getFields().get(i).get("Category");
				String name = header.getFields().get(i).get("Name");
				// When finalzeType has already appended entries itself it returns an empty string,
				// and the check below then skips this entry so it is not added twice.
				String finalType = finalzeType(header.getFields().get(i),paramList);
				String size = header.getFields().get(i).get("Format");
				String finalSize = finalzeSize(size);
				String desc = header.getFields().get(i).get("Description");
				if(!type.equalsIgnoreCase("analog") && !finalType.equals("")) {
				Parameters para = new Parameters(name, finalSize, finalType, desc);
				paramList.add(para);
				}
			}
       
        } catch (Exception e) {
			System.err.println("Error occure in read yamal Data " + e);
		}
        return paramList;
    }
    
	/**
	 * fixdt(...) yields its second comma-separated argument, so fixdt(1,16,8) gives 16. The named
	 * integer types map to their bit counts, double and auto to 32 and boolean to 1, all compared
	 * ignoring case. Any other format is returned unchanged.
	 */
	private String finalzeSize(String size) {
		if(size.contains("fixdt")) {
			String str1 = size.substring(size.indexOf("(")+1, size.indexOf(")"));
			String[] st = str1.split(",");
			size = st[1];
		} else if(size.equalsIgnoreCase("double") || size.equalsIgnoreCase("auto")) {
			size = "32";
		} else if(size.equalsIgnoreCase("Uint8") || size.equalsIgnoreCase("int8")) {
			size = "8";
		} else if(size.equalsIgnoreCase("Uint16") || size.equalsIgnoreCase("int16")) {
			size = "16";
		} else if(size.equalsIgnoreCase("Uint32") || size.equalsIgnoreCase("int32")) {
			size = "32";
		} else if(size.equalsIgnoreCase("boolean")) {
			size = "1";
		}
		return size;
	}
	
	/**
	 * Returns the quantized integer as a string, or a message string on error. Example: 1.3 with
	 * fracLength 4 becomes round(20.8) = 21. With signed word length 8, 10.0 gives 160 and
	 * saturates to 127. A signValue other than 0 or 1 yields 0.
	 */
	public String fi(double realValue, long signValue, long wordLength, long fracLength){
		long temp = 0;
		long abs_f, intval = 0;
		try
		{
		if(signValue == 0  && realValue < 0) {
			return "Error occure! Negative value cannot be driven for unsigned type";
		}
		if(fracLength >= 0) {
			//Round to the nearest integer n, such that n is an integer multiple of 2^-fi_fracLength
			temp = Math.round(realValue * (Math.pow(2, fracLength)));
		} else if(fracLength < 0) {
			abs_f = -fracLength;
			// A negative fraction length scales down: 100 with fracLength -2 gives round(25.0) =
			// 25.
			temp = Math.round(realValue * (1 / Math.pow(2,abs_f)));
		}
		if(signValue == 1 ) { //For signed numbers, the numeric values are adjusted to lie within the range −2^(wl −1) to 2^(wl −1)−1.
			// A temp exactly at either bound goes to the saturating branch, which returns that
			// same bound, so the net effect is a clamp to the range.
			if(temp < Math.pow(2,(wordLength-1))-1 && temp > -Math.pow(2,(wordLength-1))) {
				intval = temp;
			} else {
				if(realValue >= 0) {
					intval = (long) (Math.pow(2,wordLength-1)-1);
				} else if(realValue < 0) {
					intval = (long) (-Math.pow(2,wordLength-1));
				}
			}
		} else if (signValue == 0) { //For unsigned numbers, the numeric values on the interval 0 to 2^wl −1.
			if(temp < Math.pow(2,wordLength) - 1 && temp >=0) {
				intval = temp;
			} else {
				intval = (long) (Math.pow(2,wordLength) - 1);
			}
		}
		} catch(Exception ex) {
			return "ERROR : Exception occur " + ex.getMessage();
		}
		return String.valueOf(intval);
	}
	
	/**
	 * Returns the Category unchanged unless it contains a slash. In that case it appends one entry
	 * per part, so A/B adds types A and B with the same name, width and description, and returns
	 * an empty string.
	 */
	private String finalzeType(Map<String, String> map, ArrayList<Parameters> paramList) {
		String type = map.get("Category");
		if(type.contains("/")) {
			String[] arr = type.split("/");
			for(String str1 : arr) {
				type = str1;
				String name = map.get("Name");
				String desc = map.get("Description");
				String size = map.get("Format");
				String finalSize = finalzeSize(size);
				Parameters para = new Parameters(name, finalSize, type, desc);
			    paramList.add(para);
				}
			type = "";
			
		}
		return type;
	}
	
	public ArrayList<ParamCategory> getAttributes(File file) {
		ObjectMapper mapper = new ObjectMapper(new YAMLFactory());
        ArrayList<ParamCategory> paramAttr = new ArrayList<ParamCategory>();
        try {
        	AttrHeader header = mapper.readValue(file, AttrHeader.class);
        
        	int length = header.getAttributes().size();
        	for(int i=0; i<length;i++) {
        	String catagory = header.getAttributes().get(i).get("Category");
        	String sw = header.getAttributes().get(i).get("SW");
        	String hw = header.getAttributes().get(i).get("HW");
        	String def = header.getAttributes().get(i).get("Default");
        	String prop = header.getAttributes().get(i).get("Property");
        	// Entries with an empty Category are skipped; a missing Category throws here and ends
        	// reading with the list built so far.
        	if(!catagory.equals("")) {
				ParamCategory para = new ParamCategory(catagory, sw, hw, def, prop);
				paramAttr.add(para);
        	}
        	}
			} catch (Exception e) {
				System.err.println("Error occure in read yamal Data " + e);
			}
        return paramAttr;
	}
}
