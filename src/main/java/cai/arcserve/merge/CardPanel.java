/*
 * Contract for a card that takes merge data once and then redraws for a chosen browser object.
 */
package cai.arcserve.merge;

public interface CardPanel
{
    public void setMergeData(MergeData mergedata);
    public void updatePanel(BrowserObject object);
}
