package cai.arcserve.backend.jobscript;

/**
 * Holds the options of a tape copy job as plain fields. No setter validates or cross-checks its
 * value, and a null argument is stored as given, replacing the "" default.
 */
public class ASQTapecopyJob extends ASQJob {

  public int jobType() {
    // Fixed type code for this class. It does not depend on any field.
    return 16;
  }

  public final String getSourceGroupName() {
    return _SourceGroupName;
  }

  public final void setSourceGroupName(String SourceGroupName) {
    _SourceGroupName = SourceGroupName;
  }

  public final String getDestGroupName() {
    return _DestGroupName;
  }

  public final void setDestGroupName(String DestGroupName) {
    _DestGroupName = DestGroupName;
  }

  public final String getUserName() {
    return _UserName;
  }

  public final void setUserName(String UserName) {
    _UserName = UserName;
  }

  public final String getPassword() {
    return _Password;
  }

  public final void setPassword(String Password) {
    _Password = Password;
  }

  public final String getSourceTapeName() {
    return _SourceTapeName;
  }

  public final void setSourceTapeName(String SourceTapeName) {
    _SourceTapeName = SourceTapeName;
  }

  /**
   * IDs and sequence numbers stay 0 until a setter is called.
   */
  public final int getSourceTapeID() {
    return _SourceTapeID;
  }

  public final void setSourceTapeID(int SourceTapeID) {
    _SourceTapeID = SourceTapeID;
  }

  public final int getSourceTapeSequence() {
    return _SourceTapeSequence;
  }

  public final void setSourceTapeSequence(int SourceTapeSequence) {
    _SourceTapeSequence = SourceTapeSequence;
  }

  public final int getBeginSession() {
    return _BeginSessionNo;
  }

  /**
   * Start session and session count are stored separately. Nothing here checks that together they
   * describe a range on the source tape.
   */
  public final void setBeginSession(int BeginSessionNo) {
    _BeginSessionNo = BeginSessionNo;
  }

  public final int getSessionNumber() {
    return _SessionNumber;
  }

  public final void setSessionNumber(int SessionNumber) {
    _SessionNumber = SessionNumber;
  }

  public final boolean IsErase() {
    return _isErase;
  }

  /**
   * Erase and overwrite default to true and merge defaults to false. A job whose setters were
   * never called reports IsErase() and IsOverWrite() as true.
   */
  public final void setErase(boolean isErase) {
    _isErase = isErase;
  }

  public final String getDestTapeName() {
    return _DestTapeName;
  }

  public final void setDestTapeName(String DestTapeName) {
    _DestTapeName = DestTapeName;
  }

  public final int getDestTapeID() {
    return _DestTapeID;
  }

  public final void setDestTapeID(int DestTapeID) {
    _DestTapeID = DestTapeID;
  }

  public final int getDestTapeSequence() {
    return _DestTapeSequence;
  }

  public final void setDestTapeSequence(int DestTapeSequence) {
    _DestTapeSequence = DestTapeSequence;
  }

  public final String getFormatTapeName() {
    return _FormatTapeName;
  }

  public final void setFormatTapeName(String FormatTapeName) {
    _FormatTapeName = FormatTapeName;
  }

  public final boolean IsOverWrite() {
    return _isOverWrite;
  }

  public final void setOverWrite(boolean isOverWrite) {
    _isOverWrite = isOverWrite;
  }

  public final boolean IsMerge() {
    return _Merge;
  }

  public final void setMerge(boolean Merge) {
    _Merge = Merge;
  }

  public final boolean Is_E() {
    return _E;
  }

  /**
   * _E and _o are independent flags, and nothing here stops both from being set at once.
   */
  public final void set_E(boolean E) {
    _E = E;
  }

  public final boolean Is_o() {
    return _o;
  }

  public final void set_o(boolean o) {
    _o = o;
  }

  /**
   * Reads and writes _CommandDetail, so the accessor names differ from the field name.
   */
  public final String getDetailedTapecopy() {
    return _CommandDetail;
  }

  public final void setDetailedTapecopy(String CommandDetail) {
    _CommandDetail = CommandDetail;
  }    ////- Source tape group name (nothing if none) /////

  String _SourceGroupName = "";    ////- Destination tape group name (nothing if none)

  String _DestGroupName = "";    ////- User name of source tape (nothing if none) /////

  String _UserName = "";    ////- Password (nothing if no password) /////

  String _Password = "";    ////- Source tape name /////

  String _SourceTapeName = "";    ////- Source tape ID /////

  int _SourceTapeID = 0;    ////- Source tape sequence /////

  int _SourceTapeSequence = 0;    ////- Start session number of source tape /////

  int _BeginSessionNo = 0;    ////- Number of sessions to copy /////

  int _SessionNumber = 0;    ////- Erase source tape /////

  boolean _isErase = true;    ////- Destination tape name (nothing if none) /////

  String _DestTapeName = "";    ////- Destination tape ID (nothing if none) /////

  int _DestTapeID = 0;    ////- Destination tape sequence (nothing if none) /////

  int _DestTapeSequence = 0;    ////- Format the destination tape before copying /////

  String _FormatTapeName = "";    ////- Overwrite the destination tape before copying
  ///////// (nothing if format destination tape) /////

  boolean _isOverWrite = true;    ////- Appending data to Tape /////

  boolean _Merge = false;    ////- Capacity reduce copy of tape /////

  boolean _E = false;    ////- Capcity extend copy of tape /////

  boolean _o = false;    ////- Command detail /////

  String _CommandDetail = "";
}
