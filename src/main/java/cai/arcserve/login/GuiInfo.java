/*
 * Pairs an index with an ok flag; Flashing sends these to DataServer.notify.
 */
package cai.arcserve.login;

public final class GuiInfo {
    public int index;
    public boolean ok;
    public GuiInfo(int index, boolean ok) {
        this.index=index;
        this.ok=ok;
    }
}
