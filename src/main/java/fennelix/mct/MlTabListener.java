/*
 * Callback that receives an MlTabEvent naming a tab page.
 */
package fennelix.mct;

public interface MlTabListener  {
    void tabPageChanged(MlTabEvent e);
}
