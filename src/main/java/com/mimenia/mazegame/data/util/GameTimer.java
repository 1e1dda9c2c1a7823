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
		long totalSeconds = (long)(elapsedMillis / 1000);
		long second = totalSeconds % 60L;
		// Minutes wrap at 60: 3725000 ms gives 62 minutes, shown as "2:05".
		long minute = (totalSeconds / 60L) % 60L;
		final StringBuilder minutesText = new StringBuilder("");
		final StringBuilder secondsText = new StringBuilder("");
		if(minute > 0)
			minutesText.append(minute).append(":");
		else
			minutesText.append("0:");
		if(second > 9)
			secondsText.append(second);
		else
			secondsText.append("0").append(second);
		
		return minutesText.toString() + secondsText.toString();
		
	}
	
	public String getHundredths(){
		// Last two digits of elapsed/10: 5043 ms gives 504, which shows as "04".
		String hundredths = String.valueOf((long)(elapsedMillis / 10));
		//pad so there are always two digits to take
		if(hundredths.length() < 2)
			hundredths = "0" + hundredths;
		return hundredths.substring(hundredths.length() - 2);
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
