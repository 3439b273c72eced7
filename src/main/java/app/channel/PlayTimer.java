/*
 * Measures play time in five-minute slices and reports it. Nothing runs until init stores a shared
 * Handler and calls start; before that, start, stop, resume, pause and the tick helpers all return
 * at once. Each slice runs from startTime to now, and reportSession adds it to PlayTimeStore.
 * reportStoredTime sends the stored total through ReportHelper.fillParams and then clears it. type
 * 0 selects one pair of report keys and any other value selects the other pair.
 */
package app.channel;

import android.content.Context;
import android.os.Handler;

import app.report.HandlerProvider;
import app.report.ReportHelper;

import java.util.HashMap;

public class PlayTimer {

	public Context context;
	public int type;
	/**
	 * Starts true. Only start clears it and only stop sets it again, and only isStopped reads it.
	 */
	public boolean stopped;
	/**
	 * Guards resume and pause so that a repeated call of either one returns at once.
	 */
	public boolean resumed;
	/**
	 * Zero means no slice is open, and reportSession records nothing while it is zero.
	 */
	public long startTime;
	public Handler handler;
	public Runnable tickTask;
	
	public PlayTimer(Context context, int type) {
		stopped = true;
		resumed = false;
		startTime = 0;
		
		this.context = context;
		this.type = type;
		// A single Runnable instance is kept so that cancelTick's removeCallbacks can match the
		// object that scheduleTick posted.
		this.tickTask = new PlayTickTask(this);
	}
	
	public boolean isStopped() {
		return stopped;
	}
	
	public void stop() {
		if (handler == null) {
			return;
		}
		
		// The tick is cancelled before the slice is recorded, so a late tick cannot add the same
		// slice a second time.
		cancelTick();
		stopped = true;
		reportSession();
		startTime = 0;
		// The open slice goes into the store first, so this report includes it.
		reportStoredTime();
	}
	
	public void start() {
		if (handler == null) {
			return;
		}
		
		stopped = false;
		
		// Time left over from an earlier run is reported before a new slice opens.
		reportStoredTime();
		
		startTime = System.currentTimeMillis();
		
		// Type 0 sends key "024" and every other type sends "108". The value "--" carries no
		// duration.
		if (type == 0) {
			HashMap params = new HashMap();
			long now = System.currentTimeMillis();
			params.put("startTime", String.valueOf(now));
			params.put("key", "024");
			params.put("value", "--");
			ReportHelper.fillParams(params, this.context, type, this.context.getPackageName(), null);
		} else {
			HashMap params = new HashMap();
			long now = System.currentTimeMillis();
			params.put("startTime", String.valueOf(now));
			params.put("key", "108");
			params.put("value", "--");
			ReportHelper.fillParams(params, this.context, type, this.context.getPackageName(), null);
		}
		
		scheduleTick();
	}
	
	public void resume() {
		if (handler == null || resumed) {
			return;
		}
		resumed = true;
		startTime = System.currentTimeMillis();
		scheduleTick();
	}
	
	public void pause() {
		if (handler == null || !resumed) {
			return;
		}
		resumed = false;
		cancelTick();
		reportSession();
		// Zeroing closes the slice, so a stop during the pause adds no time for the paused gap.
		startTime = 0;
	}

	public final void reportStoredTime() {
		long storedTime = PlayTimeStore.getInstance(context).getPlayTime(0);
		// Only a positive total is reported, and clearing it afterwards means each total is sent
		// once.
		if (storedTime > 0) {
			if (type == 0) {
				HashMap params = new HashMap();
				long now = System.currentTimeMillis();
				params.put("startTime", String.valueOf(now));
				params.put("key", "025");
				params.put("value", String.valueOf(storedTime));
				ReportHelper.fillParams(params, this.context, type, this.context.getPackageName(), null);
			} else {
				HashMap params = new HashMap();
				long now = System.currentTimeMillis();
				params.put("startTime", String.valueOf(now));
				params.put("key", "109");
				params.put("value", String.valueOf(storedTime));
				ReportHelper.fillParams(params, this.context, type, this.context.getPackageName(), null);
			}
			
			PlayTimeStore.getInstance(context).clearPlayTime();
		}
	}
	
	public final void reportSession() {
		long duration = System.currentTimeMillis() - startTime;
		// startTime > 0 skips a slice that was never opened, and duration > 0 skips a clock that
		// moved backwards. For example, startTime 1,000,000 and now 1,300,000 add 300,000 ms.
		if (duration > 0 && startTime > 0) {
			PlayTimeStore.getInstance(context).addPlayTime(duration);
		}
	}
	
	public final void scheduleTick() {
		if (handler == null) {
			return;
		}
		// tick every five minutes
		handler.postDelayed(tickTask, 300000);
	}
	
	public final void cancelTick() {
		if (handler == null) {
			return;
		}
		handler.removeCallbacks(tickTask);
	}
	
	public void init() {
		if (handler == null) {
			// init runs start only the first time, while handler is still null.
			handler = HandlerProvider.getInstance(context).getHandler();
			start();
		}
	}
	
}
