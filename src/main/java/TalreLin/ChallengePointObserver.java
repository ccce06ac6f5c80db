package TalreLin;

/**
 * Observer of a TalreLinManager's challenge points.
 */
public interface ChallengePointObserver
{
}
