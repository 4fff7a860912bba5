/*
 * Shows the phone's call log as a list. onCreate builds one empty ContactIndex and hands it to
 * RecordAdapter. Every onResume, and every message 1 reaching the handler, starts a
 * LoadRecordsTask that refills that same index in place and switches between the list, the empty
 * view and the progress bar. The task's onPostExecute uses views found in onCreateView, so the
 * view must exist before a query finishes. The call log observer is registered in onCreateView and
 * unregistered in onDestroyView. Item clicks dial the entry's number, and long clicks offer to
 * delete it.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.index.ContactIndex;
import cn.dradaria.zbiglauncher.logic.call.CallLogObserver;
import cn.dradaria.zbiglauncher.util.Logger;

public final class CallRecordFragment extends Fragment{
	Context context;  
    ListView listView;
    RelativeLayout emptyView;
    RecordAdapter adapter;
    LayoutInflater inflater;
    ProgressBar progressBar;
    private CallLogObserver callLogObserver;
    private LoadRecordsTask queryTask;
    /**
     * The adapter and LoadRecordsTask share this one instance, so the task changes its contents
     * rather than assigning a new index here.
     */
    ContactIndex records = null;
    
    /** Handler that restarts the record query when notified by the call log observer */
    private Handler handler = new RecordFragmentHandler(this);
    
    /**
     * With this constructor, context and inflater stay null until onAttach(Activity) sets them.
     */
    public CallRecordFragment() {
    	
    }
    
    /**
     * PhonePagerAdapter uses this constructor. onAttach(Activity) later overwrites context and
     * inflater with the attached activity.
     */
    public CallRecordFragment(Context context) {
    	this.context = context;  
    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	records = new ContactIndex();
        adapter = new RecordAdapter(this, records);
        // Clears the new-call flag on a separate thread, once per call to onCreate(Bundle).
        Thread clearNewCallTask = new Thread(new ClearNewCallsTask(this));
        clearNewCallTask.start();
    }
    
    @Override
    public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// RecordAdapter.getView inflates rows through this inflater, and the tasks and listeners
		// read context, so both must be set before the list draws.
		context = activity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){    	     
        View mView = inflater.inflate(R.layout.call_log_list_fragment, null,false);
        listView = (ListView) mView.findViewById(R.id.listview);
        // The adapter comes from onCreate, which the fragment lifecycle runs before onCreateView.
        listView.setAdapter(adapter);
        emptyView = (RelativeLayout) mView.findViewById(R.id.empty_view);
		ImageView emptyImage = (ImageView) mView.findViewById(R.id.empty_image);
		TextView emptyText = (TextView) mView.findViewById(R.id.empty_text);
		emptyText.setText(R.string.no_call_log);
		emptyImage.setBackgroundResource(R.drawable.phone_call_empty_image);
		progressBar = (ProgressBar) mView.findViewById(R.id.progressbar);
		listView.setOnItemClickListener(new RecordItemClickListener(this));
		listView.setOnItemLongClickListener(new RecordItemLongClickListener(this));
		// The observer reports through the handler, which restarts the query on message 1.
		// onDestroyView() unregisters it and clears the field.
		callLogObserver = new CallLogObserver(context, handler);
		// With notifyForDescendants set to true, changes under any URI below
		// CallLog.Calls.CONTENT_URI also reach the observer.
		context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
        return mView;
    }

	@Override
	public final void onPause() {
		super.onPause();
	}
	
	@Override
	public final void onResume(){
		super.onResume();
		// Reloading on each resume refreshes the list when the page is shown again, not only when
		// the observer reports a change.
		startRecordQueryTask();
	}
	
	/**
	 * A new LoadRecordsTask is built on each call because an AsyncTask instance can be executed
	 * only once; queryTask holds the most recent one.
	 */
	final void startRecordQueryTask(){
		Logger.log("--------startRecordQueryTask-------");
		queryTask = new LoadRecordsTask(this, context);
		queryTask.execute(new Void[0]);
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The instance unregistered here is the same one registered in onCreateView, which is why
		// the field is kept until this point.
		context.getContentResolver().unregisterContentObserver(callLogObserver);
		callLogObserver = null;
	}


}
