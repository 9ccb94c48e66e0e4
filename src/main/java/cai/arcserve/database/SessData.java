/*
 * Wraps one backup session from the database backend as a browsable node. The constructors take a
 * lightweight session handle and record four listing properties at once. get() loads the full
 * session and formats its nine-field summary, and enumerate() lists the session's children as new
 * SessData or DetailData nodes. Both methods open a full session object through the manager's
 * database handler and call destructor() on it once it has been read. enumerate() keeps the first
 * returned item as a next-level cursor, then rewinds and clears it on the next call.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_NextLevel;
import cai.arcserve.backend.database.ASDB_Session;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.MsgBox;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class SessData extends DBBaseData
{
   ASDB_LWSession lwSess;
   ASDB_LWNextLevel lwNextLevel;

   /**
    * Encoding id copied from the manager and passed to every CheyUtil.toDefaultEnc call.
    */
   int enc;

   /**
    * Server clock offset in milliseconds, since get() divides it by 1000 before adding it to times
    * in seconds. get() overwrites whatever value the second constructor stored with the server's
    * current value.
    */
   long delta = 0;

  /* Constructor */
   public SessData(String key,Object value,BackEndManager manager)
   {
      super(key,value,manager);
      enc = manager.enc;

      lwSess = (ASDB_LWSession) value;
      // setProperties() reads lwSess, so the cast above must happen first.
      setProperties();
   }

  /* Constructor */
   public SessData(String key,Object value,BackEndManager manager,long delta)
   {
      super(key,value,manager);
      enc = manager.enc;

      lwSess = (ASDB_LWSession) value;
      setProperties();
      this.delta = delta;
   }

   public String getName()
   {
      return new StringBuffer()
            .append(DBStringSet.getString("SessNo"))
            .append(lwSess._sessNo.toString())
            .toString();
   }


   public Vector get() throws Exception
   {
      SimpleDateFormat sdFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      ASDB_Session sess = lwSess.get_ASDB_Session(backEndManager.dbHandler);

      PString licensee         = new PString();
      PString hostName         = new PString();
      PInteger javaDate        = new PInteger();
      PInteger openTime        = new PInteger();
      PInteger closeTime       = new PInteger();
      PString authenticator    = new PString();
      PString authEntity       = new PString();
      PString authorizer       = new PString();
      PString authEntity2      = new PString();

      sess.get(licensee, hostName, javaDate, openTime, closeTime, authenticator, authEntity, authorizer, authEntity2);

      // Summary order is licensee, host name, date value, open time, close time, then the four
      // authentication strings, for nine entries in all.
      summary = new Vector(9);
      Date aDate = new Date();
      delta = backEndManager.dbServerData.getServerTimeDelta();

      summary.addElement(CheyUtil.toDefaultEnc(licensee.value, enc));
      summary.addElement(CheyUtil.toDefaultEnc(hostName.value, enc));
      summary.addElement( javaDate.value.toString());

      Integer openTime2 = openTime.value;
      // server times are in seconds; shift by the server clock offset
      Integer tmpOpenTime = new Integer((int)(openTime.value.longValue() + delta / 1000));

      // For example, an open time of 1000 seconds with a delta of 5000 ms becomes 1005, which is
      // then multiplied by 1000 to give the milliseconds that Date expects. A result of zero or
      // less is shown as not available.
      if (tmpOpenTime.intValue() <= 0)
      { summary.addElement(DBStringSet.getString("NA"));
      } else
      { aDate.setTime(tmpOpenTime.longValue() * 1000);
        summary.addElement(DateFormat.getDateTimeInstance(DateFormat.LONG,
                                                          DateFormat.SHORT).format(aDate));
      }

      Integer closeTime2 = closeTime.value;
      Integer tmpCloseTime = new Integer((int)(closeTime.value.longValue() + delta / 1000));

      if (tmpCloseTime.intValue() <= 0)
      { summary.addElement(DBStringSet.getString("NA"));
      } else
      { aDate.setTime(tmpCloseTime.longValue() * 1000);
        summary.addElement(DateFormat.getDateTimeInstance(DateFormat.LONG,
                                                          DateFormat.SHORT).format(aDate));
      }

      summary.addElement(CheyUtil.toDefaultEnc(authenticator.value, enc));
      summary.addElement(CheyUtil.toDefaultEnc(authEntity.value, enc));
      summary.addElement(CheyUtil.toDefaultEnc(authorizer.value, enc));
      summary.addElement(CheyUtil.toDefaultEnc(authEntity2.value, enc));

      gotHWData=true;
      sess.destructor();

      Debug.out(0x1000000,"SessData get() -- got "+summary);
      return summary;
   }

   /**
    * Does nothing, so session properties cannot be written through this node.
    */
   public void set(Vector properties) throws Exception
   {}

   public Vector enumerate(int rcsMode) throws Exception
   {
      Debug.out(0x1000000,"SessData enumerate() -- called");

      // A cursor left by an earlier enumerate() call is rewound and emptied so the new listing
      // starts fresh.
      if (lwNextLevel != null)
      { Debug.out(0x1000000,"SessData enumerate() -- going to rewind");
        ASDB_NextLevel  nextLevel = lwNextLevel.get_ASDB_NextLevel(backEndManager.dbHandler);
        nextLevel.rewind();
        nextLevel.clearAndDestroy();
      }

      ASDB_Session sess = lwSess.get_ASDB_Session(backEndManager.dbHandler);

      ASDB_Tape tape = new ASDB_Tape(lwSess._sc);
      tape.constructor(sess);

      PString dirFile  = new PString();
      PString senderMachine = new PString();
      PInteger tapeSequenceNo = new PInteger();
      PInteger javaDate = new PInteger();
      PString comment = new PString();
      PString left = new PString();
      PInteger sessCount = new PInteger();
      PInteger tapeID = new PInteger();

      // Only the tape sequence number is used, to look the session up again below.
      tape.getProperty(dirFile, senderMachine, tapeSequenceNo, javaDate, comment, left,
                       sessCount, tapeID);

      // make sure the session still exists in the database before enumerating it
      ASDB_Session asdb_session = new ASDB_Session(lwSess._sc);

      asdb_session.constructor(backEndManager.dbHandler, tapeSequenceNo.value,
                               lwSess._sessNo);

      int ex = asdb_session.exists();
      asdb_session.destructor();
      tape.destructor();
      // An exists() result of 0 means the session is gone. The user is told, and an empty Vector
      // is returned without updating components or gotLWData.
      if (ex == 0) {
         MsgBox msgBox = new MsgBox(backEndManager.frame, "Database Manager",
                                    0,
                                    DBStringSet.getString("Session.not.exist"));
         msgBox.setVisible(true);

         return new Vector();
      }

      PASDB_LWNextLevelColl lwnxtctx = new PASDB_LWNextLevelColl();
      PInteger exception = new PInteger();

      Integer yes = sess.enumerate(lwnxtctx,new Integer(rcsMode), exception, new Integer(0));

      Debug.out(0x1000000,"SessData enumerate status is "+yes);
      // A status of 1 shows the server's last error message, but the loop below still processes
      // whatever was returned.
      if (yes.intValue() == 1) {
         String err = backEndManager.dbServerData.getErrorMsg();
         MsgBox msgBox = new MsgBox(backEndManager.frame, "Database Manager",
                                    0,
                                    err);

         msgBox.setVisible(true);
      }
      Vector lwnxt = lwnxtctx.value;

      components = new Vector(lwnxt.size());

      // Sessions become SessData nodes and details become DetailData nodes, both sharing this
      // manager. Next-level markers and unknown types are only logged and are not added.
      for(Enumeration e = lwnxt.elements() ; e.hasMoreElements();)
      {
         Object nxt = e.nextElement();
         if (nxt instanceof ASDB_LWSession)
         { Debug.out(0x1000000,"SessData enumerate() -- got LWSession");
           SessData m =  new SessData("SESS",
                                      (ASDB_LWSession)nxt,backEndManager);
           components.addElement(m);
        } else if(nxt instanceof ASDB_LWDetail) 
        { Debug.out(0x1000000,"SessData enumerate() -- got LWDetail");
          DetailData m =  new DetailData("DETAIL",
                                      (ASDB_LWDetail)nxt,backEndManager);
          components.addElement(m);
        } else if (nxt instanceof ASDB_LWNextLevel)
        { Debug.out(0x1000000,"SessData enumerate() -- got LWNextLevel");
        } else 
        { Debug.out(0x1000000,"SessData enumerate() -- don't know what we got");
        }
      }  

      // The first returned item is kept as the cursor that the next enumerate() call rewinds.
      if (lwnxt == null || lwnxt.size() == 0) 
      { lwNextLevel = null;
      } else 
      { lwNextLevel = (ASDB_LWNextLevel) lwnxt.elementAt(0);
      }

      gotLWData = true;
      sess.destructor();
      return components;
   }


   protected void setProperties()
   {
      // Adds four listing properties in order: source directory, host name, session number and
      // flags, with the first two converted using enc.
      properties.addElement(CheyUtil.toDefaultEnc(lwSess._srcDir, enc));
      properties.addElement(CheyUtil.toDefaultEnc(lwSess._hostName, enc));
      String sessNo = lwSess._sessNo.toString();
      properties.addElement(sessNo);
      String flags = lwSess._flags.toString();
      properties.addElement(flags);
   }
   
   public void destroy()
   {
      // Clears both handles before the base class releases its own state; get() and enumerate()
      // cannot be used afterwards.
      lwSess=null;
      lwNextLevel=null;
      super.destroy();
   }

}
