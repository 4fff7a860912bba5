/*
 * Runs EasyModeAppOperator.loadItems off the main thread and hands the sorted items to the
 * operator's listener, if one is set, when done.
 */
package cn.dradaria.zbiglauncher.apps;

import android.os.AsyncTask;

import java.util.ArrayList;

final class LoadItemsTask extends AsyncTask {
    final EasyModeAppOperator operator;

    LoadItemsTask(EasyModeAppOperator operator)
    {
        this.operator = operator;
    }

    protected final Object doInBackground(Object params[])
    {
        // execute must receive an Integer load type as its first argument; any other type throws
        // ClassCastException.
        return operator.loadItems(((Integer)params[0]).intValue());
    }

    protected final void onPostExecute(Object result)
    {
        ArrayList items = (ArrayList)result;
        if(operator.listener != null)
            operator.listener.onItemsLoaded(items);
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
