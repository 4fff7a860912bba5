/*
 * Forwards package broadcasts to UpdateDBService. A replacement, meaning an update of an installed
 * app with EXTRA_REPLACING true, is sent as "replaced". A removal that is not part of a
 * replacement is sent as "removed". Other actions are only logged. The package name comes from the
 * intent data with its "package:" prefix cut off.
 */
package cn.dradaria.zbiglauncher.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.dradaria.zbiglauncher.util.Logger;

public class InstalledAppMonitor extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.log("InstalledAppMonitor====onReceive");
        Logger.log("SystemUpdateAppReceiver", "--intent--:"+intent.toString());
        Bundle bundle = intent.getExtras();
        boolean isCoverInstall = false;
        if(bundle != null){
            isCoverInstall = bundle.getBoolean(Intent.EXTRA_REPLACING, false);
            Logger.log("SystemUpdateAppReceiver", "--EXTRA_REPLACING--:"+isCoverInstall);
        }
        Logger.log("SystemUpdateAppReceiver", "ACTION:"+action);
        String packageName = intent.getDataString();
        if(TextUtils.equals(action, Intent.ACTION_PACKAGE_REPLACED)){
            Logger.log("SystemUpdateAppReceiver", "ACTION_PACKAGE_REPLACED");
            // A replaced broadcast without EXTRA_REPLACING is ignored, and returning here also
            // skips the last log line.
            if(!isCoverInstall){
                return;
            }else{
                if(!TextUtils.isEmpty(packageName)){
                    // For example, "package:com.example.app" becomes "com.example.app".
                    packageName = packageName.substring("package:".length());
                    Intent i=new Intent(context, UpdateDBService.class);
                    i.putExtra("packageName", packageName);
                    i.putExtra("actionPackage", "replaced");
                    context.startService(i);
                }
            }
            
        }else if(TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)){
            Logger.log("SystemUpdateAppReceiver", "ACTION_PACKAGE_REMOVED");
            // During an update the old package is removed first. Skipping that case keeps the
            // app's entry, and the later replaced broadcast refreshes it.
            if(isCoverInstall){
                return;
            }else{
                if(!TextUtils.isEmpty(packageName)){
                    packageName = packageName.substring("package:".length());
                    Intent i=new Intent(context, UpdateDBService.class);
                    i.putExtra("packageName", packageName);
                    i.putExtra("actionPackage", "removed");
                    context.startService(i);
                }
            }
        }
        Logger.log("SystemUpdateAppReceiver", "packageName:"+packageName);
    }

}
