/*
 * Orders map entries by their ItemModel validCount from largest to smallest, because the second
 * entry's count is compared against the first's.
 */
package com.telnomex.dataSort;

import com.telnomex.itemModel.ItemModel;

import java.util.Comparator;
import java.util.Map;

public class MapValueObjectComparator implements Comparator<Map.Entry<String,ItemModel>> {  
	
    @Override  
    public int compare(Map.Entry<String,ItemModel> me1, Map.Entry<String,ItemModel> me2) {  
    	ItemModel test1 = me1.getValue();
    	ItemModel test2 = me2.getValue();
        return  test2.getValidCount().compareTo(test1.getValidCount());  
    }  
}
