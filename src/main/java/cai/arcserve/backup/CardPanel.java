package cai.arcserve.backup;

//
// abstract interface for CardPanel
//
public interface CardPanel {
    /**
      * This method set the BackupData
      */
    public void setBackupData(BackupData data);

    /**
      * This method reload the inforamtion in backup manager
      * to this panel
      */
    public void updatePanel(BrowserObject selection);
}
