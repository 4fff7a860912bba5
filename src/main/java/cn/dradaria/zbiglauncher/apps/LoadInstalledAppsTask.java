/*
 * Background task that lists launchable activities, keeps one per package, drops packages named in
 * the excluded_apps array resource, and turns the rest into CustomViewInfo entries with package
 * name, label and icon. The entries are appended to the loader's shared apps list. doInBackground
 * returns that list, and onPostExecute passes it to the loader's listener on the main thread.
 */
package cn.dradaria.zbiglauncher.apps;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LoadInstalledAppsTask extends AsyncTask {
    final InstalledAppLoader loader;

    LoadInstalledAppsTask(InstalledAppLoader loader)
    {
        this.loader = loader;
    }

    protected final Object doInBackground(Object params[])
    {
        // Recreates the list if the loader's field has been set to null.
        if(loader.apps == null)
            loader.apps = new ArrayList();
        PackageManager pm = loader.context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Each entry is compared with a lower-cased package name, so only lower-case entries can
        // match.
        String unNeededApps[] = loader.context.getResources().getStringArray(R.array.excluded_apps);
        // Returns every MAIN/LAUNCHER activity, so a package with two launcher activities shows up
        // twice here.
        List resolvedApps = pm.queryIntentActivities(intent, 0);
        List installedApps = new ArrayList();
        for(Iterator iterator = resolvedApps.iterator(); iterator.hasNext();)
        {
            ResolveInfo ri = (ResolveInfo)iterator.next();
            boolean include = true;
            // Skip packages listed as unneeded
            for(int index = 0; index < unNeededApps.length; index++)
            {
                if(ri.activityInfo.packageName.toLowerCase().equals(unNeededApps[index]))
                {
                    include = false;
                    break;
                }
            }

            // Skip packages already added
            for(Iterator iterator1 = installedApps.iterator(); iterator1.hasNext();)
            {
                ResolveInfo added = (ResolveInfo)iterator1.next();
                // This match is case-sensitive, unlike the exclusion check; only the first
                // activity seen for a package is kept.
                if(!added.activityInfo.packageName.equals(ri.activityInfo.packageName))
                    continue;
                include = false;
                break;
            }

            if(include)
            {
                Logger.debug("InstalledAppLoader", "getInstalledApps appPackageName = " + ri.activityInfo.packageName);
                installedApps.add(ri);
            }
        }

        // Labels and icons are loaded in a second pass after filtering, so excluded and duplicate
        // entries never have their icons loaded.
        PackageManager pm1 = loader.context.getPackageManager();
        for(Iterator iterator2 = installedApps.iterator(); iterator2.hasNext();)
        {
            ResolveInfo ri = (ResolveInfo)iterator2.next();
            CustomViewInfo customViewInfo = new CustomViewInfo();
            customViewInfo.packageName = ri.activityInfo.packageName;
            customViewInfo.title = ri.loadLabel(pm1).toString();
            customViewInfo.icon = ri.loadIcon(pm1);
            Logger.debug("InstalledAppLoader", "customViewInfo.packageName = " + customViewInfo.packageName);
            Logger.debug("InstalledAppLoader", "customViewInfo.title = " + customViewInfo.title);
            // Appends to the shared list without clearing it, so a second load adds another full
            // set.
            loader.apps.add(customViewInfo);
        }

        // Returns the loader's own list, so the listener and the loader hold the same instance.
        return loader.apps;
    }

    /**
     * Runs on the main thread; nothing is delivered if the listener was cleared before the task
     * finished.
     */
    protected final void onPostExecute(Object result)
    {
        List apps = (List)result;
        if(loader.listener != null)
            loader.listener.onAppsLoaded(apps);
    }

    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
