/*
 * Posted by PlayTimer on each tick, it records the finished slice, opens a new one from now and
 * posts itself again.
 */
package app.channel;

public class PlayTickTask implements Runnable {

	public final PlayTimer owner;
	
	public PlayTickTask(PlayTimer owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.reportSession();
		owner.startTime = System.currentTimeMillis();
		owner.scheduleTick();
	}
}
