/*
 * Sort order for the CustomViewInfo items that EasyModeAppOperator loads.
 */
package cn.dradaria.zbiglauncher.apps;

import java.util.Comparator;

// Orders items by screen, then by diagonal (cellX + cellY), then by cellX descending.
final class ItemPositionComparator implements Comparator {
    final EasyModeAppOperator operator;

    ItemPositionComparator(EasyModeAppOperator operator)
    {
        this.operator = operator;
    }

    /**
     * Example: on one screen, (0,1) and (1,0) share diagonal 1 and (1,0) sorts first because its
     * cellX is larger; (0,0), on diagonal 0, comes before both.
     */
    public final int compare(CustomViewInfo viewInfo1, CustomViewInfo viewInfos2) {
    	// This initial -1 is also the result when the first item's cellX is greater, which is how
    	// a larger cellX sorts first.
    	int position = -1;
        if(viewInfo1.screen < viewInfos2.screen)
            position = -1;
        else
        if(viewInfo1.screen > viewInfos2.screen)
            position = 1;
        else
        if(viewInfo1.cellY + viewInfo1.cellX < viewInfos2.cellY + viewInfos2.cellX)
            position = -1;
        else
        if(viewInfo1.cellY + viewInfo1.cellX > viewInfos2.cellY + viewInfos2.cellX)
            position = 1;
        else
        if(viewInfo1.cellX < viewInfos2.cellX)
            position = 1;
        else
        if(viewInfo1.cellX <= viewInfos2.cellX)
            position = 0;
        
        return position;
    }

    /**
     * Raw Comparator entry point; an argument that is not a CustomViewInfo throws
     * ClassCastException.
     */
    public final int compare(Object first, Object second)
    {
        return compare((CustomViewInfo)first, (CustomViewInfo)second);
    }
}
