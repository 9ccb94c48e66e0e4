package cai.arcserve.backup;

/** 
 * <p>Description: Observer that is notified by <code>MediaSubject</code></p> 
 * 
 */
public interface MediaObserver
{
    /** Called when notefyObservers is invoked on the subject */
    public void update();
}
