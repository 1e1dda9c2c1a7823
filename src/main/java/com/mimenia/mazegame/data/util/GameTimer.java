package com.mimenia.mazegame.data.util;

public class GameTimer {
	/**
	 * A double, so that the fractions of a millisecond that frames last add up.
	 */
	double elapsedMillis = 0;
	private boolean running;
	
	public void update(float deltaTime){
		if(running){
			elapsedMillis += deltaTime;
		}
	}
	
	/** Returns a String of elapsedMillis, in M:SS format. e.g. 5:04 */
	public String getFormattedTime(){
		long seconds = (long)(elapsedMillis / 1000);
		long second = seconds % 60L;
		// Minutes wrap at 60: 3725000 ms gives 62 minutes, shown as "2:05".
		long minute = (seconds / 60L) % 60L;
		final StringBuilder Minutes = new StringBuilder("");
		final StringBuilder Seconds = new StringBuilder("");
		if(minute > 0)
			Minutes.append(minute).append(":");
		else
			Minutes.append("0:");
		if(second > 9)
			Seconds.append(second);
		else
			Seconds.append("0").append(second);
		
		return Minutes.toString() + Seconds.toString();
		
	}
	
	public String getHundredths(){
		// Last two digits of elapsed/10: 5043 ms gives 504, which shows as "04".
		String strmillis = String.valueOf((long)(elapsedMillis / 10));
		//pad so there are always two digits to take
		if(strmillis.length() < 2)
			strmillis = "0" + strmillis;
		return strmillis.substring(strmillis.length() - 2);
	}
	
	public void start(){
		running = true;
	}
	
	public void stop(){
		running = false;
	}

	public int getElapsedSeconds() {
		return (int)(elapsedMillis / 1000);
	}
}
