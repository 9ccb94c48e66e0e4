/*
 * Holds the destination choices: a directory-creation code, a file-conflict code and four flags.
 */
package cai.arcserve.restore;

public class OptionDestinationData implements Cloneable
{

   boolean isDirty = false;
   int     theTargetDirOption;
   int     theFileConflictOption;
   boolean notReTrInfo;
   boolean noDiskSpaceRestrictions;
   boolean noVolRestrictions;
   boolean isCreateEmptyDirs;

   public OptionDestinationData()
   {
      // These defaults agree with the boxes OptionDestinationPanel preselects: create from the
      // base (8388608) and overwrite all (3).
      theTargetDirOption = 8388608;
      theFileConflictOption = 3;
      notReTrInfo = false;
      noDiskSpaceRestrictions = false;
      noVolRestrictions = false;
      isCreateEmptyDirs=true;
   }

   /**
    * Every field is primitive, so the field copy from super.clone gives a fully independent
    * object.
    */
   public synchronized Object clone() {
	      try{
	         return (OptionDestinationData)super.clone();
	      }
	      catch (CloneNotSupportedException e) {
	         // This should not occur since we implement Cloneable directly
	         throw new InternalError();
	      }
	   }
}
