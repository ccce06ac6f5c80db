/*
 * Contract for a second point counter with use, release, increment and decrement operations, plus
 * observers.
 */
package TalreLin;

public interface TalreLinManager 
{
	void releasePoints();
	void usePoints(int p);
	void incPoints(int p);
	void decPoints(int p);
	
	void addObserver(ChallengePointObserver o);
	void notifyContexts();
	void removeObserver(ChallengePointObserver o);
	
	int getPoints();
	void init();
}
