/*
 * Runs EasyModeAppOperator.updateDb in the background, then tells the operator's listener, if one
 * is set, that the table was rewritten.
 */
package cn.dradaria.zbiglauncher.apps;

import android.os.AsyncTask;

import java.util.ArrayList;

final class UpdateDbTask extends AsyncTask {
    final EasyModeAppOperator operator;

    UpdateDbTask(EasyModeAppOperator operator)
    {
        this.operator = operator;
    }

    protected final Object doInBackground(Object params[])
    {
        // The first argument must be the ArrayList of package names to lay out.
        return operator.updateDb((ArrayList)params[0]);
    }

    protected final void onPostExecute(Object result)
    {
        if(operator.listener != null)
            operator.listener.onDbUpdated();
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
