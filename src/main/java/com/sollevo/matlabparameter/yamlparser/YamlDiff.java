package com.sollevo.matlabparameter.yamlparser;

import com.sollevo.matlabparameter.model.Parameters;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YamlDiff {
	public static void main(String[] args) throws FileNotFoundException {
		HashMap<Parameters, Parameters> diff = new YamlDiff().getYamlDiff(new File(args[0]), new File(args[1]));
		for (Map.Entry<Parameters, Parameters> pair : diff.entrySet()) {
			System.out.println(pair.getKey() + " -> " + pair.getValue());
		}
	}
	/**
	 * Instance field, so differences keep accumulating across calls on the same YamlDiff object.
	 */
	HashMap<Parameters, Parameters> diffMap = new HashMap<Parameters, Parameters>(); 
	/**
	 * Returns a map from previous entry to current entry for each changed field; on error,
	 * whatever was collected before is returned.
	 */
	public HashMap<Parameters, Parameters> getYamlDiff(File preFile, File currFile) {
	
		try {
		
		    // Parsing current and pre yaml files
			YamlParser parser = new YamlParser();
	        ArrayList<Parameters> preList = parser.readYamlData(preFile);
	        ArrayList<Parameters> currList = parser.readYamlData(currFile);

			for(int i=0; i<preList.size();i++) {
				// Holds i + 1 so that 0 can mean a current field with this name was found; after
				// the decrement below it equals i.
				int	isFound = i + 1;
				for(int j=0;j<currList.size();j++) 
				{
					String preField = preList.get(i).getField();
					String currField = currList.get(j).getField();
					// Fields are matched by name. Offset, then type, then description are
					// compared, and the first difference is recorded and ends the search.
					if(preField.equals(currField)) {
						isFound = 0;
						String currSize = currList.get(j).getOffset();
						String preSize = preList.get(i).getOffset();
						//diff in field
						if(!currSize.equals(preSize)) {
							diffField(preList.get(i), currList.get(j));
							break;
						} else {
							
							// It will check diff in type of field.
							String currType = currList.get(j).getType();
							String preType = preList.get(i).getType();
							if(!currType.equals(preType)) {
								diffField(preList.get(i), currList.get(j));
								break;
							} else {
								
								// It will check difference in desc of field
								String currDesc = currList.get(j).getDesc();
								String preDesc = preList.get(i).getDesc();
								if(!currDesc.equals(preDesc)) {
									diffField(preList.get(i), currList.get(j));
									break;
								}
							}
						}
					}
				}
				
				//This section will find those fields which is not available in nextgen yaml file. It means field is deleted
				if(isFound != 0) {
					isFound--;
					Parameters p1 = preList.get(isFound);
					String name = preList.get(isFound).getField();	
					preList.get(isFound).getType();					
					String size = preList.get(isFound).getOffset();
					String desc = preList.get(isFound).getDesc();
					// The paired current entry copies name, size and description but has an empty
					// type.
					Parameters p2 = new Parameters(name, size, "", desc);
					diffField(p1, p2);
				}
			}
		} catch (Exception ex) {
			System.out.println("Error occure in getting diff in Yaml" + ex);
		}
	 return diffMap;	
	}

	public void diffField(Parameters prePara, Parameters currPara) {
		diffMap.put(prePara, currPara);
	}
	
}
