/*
 * Orders map entries by the similarity of each value's item sub-model, largest first, by comparing
 * the second entry's similarity against the first's; SortByValidValue2Event sorts with it.
 */
package com.telnomex.dataSort;

import com.telnomex.test.SubModelColl;

import java.util.Comparator;
import java.util.Map;

public class MapValueObjectComparator2Event implements Comparator<Map.Entry<String,SubModelColl>> {  
	
    @Override  
    public int compare(Map.Entry<String,SubModelColl> me1, Map.Entry<String,SubModelColl> me2) {  
    	SubModelColl test1 = me1.getValue();
    	SubModelColl test2 = me2.getValue();
        return  test2.getItemSubModel().getSimilarity().compareTo(test1.getItemSubModel().getSimilarity());  
    }  
}
