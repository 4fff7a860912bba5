/*
 * Applies package changes from InstalledAppMonitor to the launcher's app items, one intent at a
 * time on the IntentService worker thread. For "removed", it reads the package names of app items
 * from LauncherContract.CONTENT_URI, drops each entry equal to the removed package and passes the
 * rest to EasyModeAppOperator.updateDbSync. For "replaced", it calls updateAppInfoSync with the
 * package. Any other or missing action does nothing. The operator is made in onCreate, with a
 * fallback in onHandleIntent.
 */
package cn.dradaria.zbiglauncher.logic;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.text.TextUtils;

import cn.dradaria.zbiglauncher.apps.EasyModeAppOperator;
import cn.dradaria.zbiglauncher.apps.LauncherContract;
import cn.dradaria.zbiglauncher.util.Logger;

import java.util.ArrayList;

public class UpdateDBService extends IntentService{

    private static final String EXTRA_PACKAGE = "packageName";
    private static final String TAG = "UpdateDBService";
    private static final String TAG_ACTION = "actionPackage";
    private EasyModeAppOperator dbHelper;
    /**
     * No-arg constructor used when the system creates the service; the name labels the worker
     * thread.
     */
    public UpdateDBService() {
        super("UpdateDBService");
    }

    public UpdateDBService(String name) {
        super(name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered, so work arrives only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        Logger.log(TAG, "onCreate");
        dbHelper = new EasyModeAppOperator(UpdateDBService.this);
        super.onCreate();
    }

   
    @Override
    public void onDestroy() {
    	 Logger.log(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.log(TAG, "onHandleIntent");
        String packageName = intent.getStringExtra(EXTRA_PACKAGE);
        String actionPackage = intent.getStringExtra(TAG_ACTION);
        Logger.log(TAG, "actionPackage:"+actionPackage+"//packageName:"+packageName);
        if(dbHelper == null){
            dbHelper = new EasyModeAppOperator(this);
        }
        if(TextUtils.equals(actionPackage, "removed")){
            ArrayList appList = getAppPackageNames();
            // A package not among the app items leaves the database untouched.
            if(appList.contains(packageName)){
            	Logger.log(TAG, "DB contains");
                int size = appList.size();
                // remove(Object) drops the first equal entry, which is this one. size is re-read and
                // the index steps back after each removal, so the entry shifted into this place is
                // checked too and the index never passes the shrunk list.
                for (int i = 0; i < size; i++) {
                    // For example, removing a from [a, b, a]: at i=0 the list becomes [b, a] and i
                    // returns to 0; b is kept at i=0; at i=1 the list becomes [b]; then i=1 equals
                    // the size and the loop ends.
                    String str = (String) appList.get(i);
                    if(TextUtils.equals(str, packageName)){
                        appList.remove(str);
                        size = appList.size();
                        i--;
                    }
                }
                // The whole remaining list is passed, not just the removed name.
                dbHelper.updateDbSync(appList);
            }
        }else if(TextUtils.equals(actionPackage, "replaced")){
            dbHelper.updateAppInfoSync(packageName);
        }
        
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	Logger.log(TAG, "onStartCommand");
    	String packageName = intent.getStringExtra(EXTRA_PACKAGE);
        String actionPackage = intent.getStringExtra(TAG_ACTION);
        Logger.log(TAG, "actionPackage:"+actionPackage+" packageName:"+packageName);
        // Only logs; super queues the intent for onHandleIntent and returns the IntentService
        // restart mode.
        return super.onStartCommand(intent, flags, startId);
    }
//--------- private methods ----------------//
    
    private ArrayList getAppPackageNames(){
    	Logger.log(TAG, "getAppsFromDB");
        ArrayList list=new ArrayList();
        // Only rows whose layoutResource is app_item_view_layout are read, and of those only rows
        // with itemType 2 are kept.
        Cursor cursor = getContentResolver().query(LauncherContract.CONTENT_URI,
                new String[] {"itemType", "packageName"}, "layoutResource = ?", new String[] {"app_item_view_layout"}, null);
        try {
        	 // If the query returns null or a column is missing, the exception lands in the outer
        	 // catch and an empty list is returned. A bad row is skipped by the inner catch.
        	 final int itemTypeIndex = cursor.getColumnIndexOrThrow("itemType");
             final int packageNameIndex = cursor.getColumnIndexOrThrow("packageName");
             while (cursor.moveToNext()) {
                 try {
                     if (cursor.getInt(itemTypeIndex) == 2) {
                         String packageName = cursor.getString(packageNameIndex);
                         Logger.log(TAG, "---packageName--->"+packageName);
                         list.add(packageName);
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }
        } catch (Exception e) {
             e.printStackTrace();
        }finally{
         if(cursor != null){
             cursor.close();
         }
        }
         return list;
    }
}
