/*
 * Draws one day cell of a backup rotation calendar and lets a click switch that day's backup
 * method. Drawing is double-buffered: paint creates an off-screen image sized to the canvas,
 * drawContents renders the day number, method icon and label into it and asks for a repaint, and
 * paint then copies it to the screen. A mouse press changes the method and tells the shared
 * RotationData whether the day should be added, changed or removed as an exception to the
 * rotation's default. setDate must be called before clicks or resets, since both build dates from
 * the stored year, month and day.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQExceptionDay;
import cai.arcserve.common.CADate;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.MediaServer;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class DayCanvas extends java.awt.Canvas {
   final static java.awt.Image theFullImage;
   final static java.awt.Image theDiffImage;
   final static java.awt.Image theIncrImage;
   final static java.awt.Image theOffImage;

   java.awt.Image theOffScreenImage = null;
   java.awt.Graphics theGC = null;
   /**
    * Zero means a blank cell with no number; a negative value shows its absolute value as the
    * number but no icon, and clicks on it are ignored.
    */
   int theDayOfMonth = 0;
   /**
    * Matched against "Full", "Differential", "Incremental" and "Off" to pick the icon; the
    * starting empty string matches none of them.
    */
   String theBackupMethod = "";
   int theWidth;
   int theHeight;
   java.awt.FontMetrics fm = null;
   int theFontHeight;
   BackupData theBackupData;
   int theYear;
   /**
    * Stored 1-based: every CADate built here is given theMonth - 1.
    */
   int theMonth;
   int theDayInWeek;
   String theDefaultBackupMethod;
   
   java.awt.Font theFont;
   RotationData theRotationData;
   /**
    * True while this day's method differs from the rotation default; drawContents then draws the
    * method label in red.
    */
   boolean isException = false;

   static {
      MediaServer server = MediaServer.server;
      Gallery gallery = MediaServer.gallery;
      theFullImage = server.quickImage("full.gif");
      theDiffImage = server.quickImage("dif.gif");
      theIncrImage = server.quickImage("inc.gif");
      theOffImage = server.quickImage("gryempty.gif");
   }

   public DayCanvas(BackupData backupData, int dayInWeek) {
      init(backupData, dayInWeek);
   }
   
   private void init(BackupData backupdata, int dayInWeek) {
      theBackupData = backupdata;
      theDayInWeek = dayInWeek;
      theRotationData = theBackupData.theRotationData;
      theFont = new java.awt.Font("Sansserif", 0, 12);
      addMouseListener(new MouseAdapter() {
         public void mousePressed(MouseEvent mouseevent) {
            mouseDown(mouseevent);
         }
      });
   }
   
   /**
    * Only stores the values; nothing is redrawn until a later setBackupMethod, setExceptionStatus
    * or paint call.
    */
   public final void setDate(int theYear, int theMonth, int theDayOfMonth) {
      this.theYear = theYear;
      this.theMonth = theMonth;
      this.theDayOfMonth = theDayOfMonth;
   }
   
   /**
    * With drawContents true the cell is redrawn only if paint has already created the off-screen
    * buffer; before that drawContents returns at once.
    */
   public final void setBackupMethod(String backupMethod, boolean drawContents) {
      theBackupMethod = backupMethod;
      if (drawContents) drawContents();
   }
   
   public final void setBackupMethod(String backupMethod) {
      setBackupMethod(backupMethod, false);
   }
   
   public final void setExceptionStatus(boolean isException, boolean drawContents) {
      this.isException = isException;
      if (drawContents) drawContents();
   }
   
   public final boolean isExceptionDay(){
      return isException;
   }
   
   public final void setExceptionStatus(boolean isException) {
      setExceptionStatus(isException, false);
   }

   public void setBounds(int x, int y, int width, int height) {
      if (theDayOfMonth == 5)
         Debug.out(666, "DayCanvas::setBounds() called");
      super.setBounds(x, y, width, height);
      // paint compares these against the buffer's size to decide when to allocate a new buffer.
      theWidth = width;
      theHeight = height;
   }

   /**
    * Skips AWT's default clear of the background, because paint covers the whole area with the
    * buffered image.
    */
   public void update(java.awt.Graphics g) {
      if (theDayOfMonth == 5)
         Debug.out(666, "DayCanvas::update() called");
      paint(g);
   }

   private void drawContents() {
      // No graphics context exists until the first successful paint, which calls this method once
      // the buffer is ready.
      if (theGC == null) {
         return;
      }
      if (theDayOfMonth == 5)
         Debug.out(666, "DayCanvas::drawContents() called");
      java.awt.Image image = null;
      theGC.setColor(java.awt.Color.white);
      theGC.fillRect(0, 0, theWidth, theHeight);
      theGC.setColor(java.awt.Color.black);
      theGC.drawRect(0, 0, theWidth - 1, theHeight - 1);
      if (theDayOfMonth != 0) {
         // Right-aligns the number 5 px from the right edge, e.g. width 60 and a number 14 px wide
         // give x = 41.
         int i = theWidth - fm.stringWidth(String.valueOf(Math.abs(theDayOfMonth))) - 5;
         theGC.drawString(String.valueOf(Math.abs(theDayOfMonth)), i, theFontHeight);
         if (theDayOfMonth > 0) {
            if (theBackupMethod.equals("Full"))
               image = theFullImage;
            else if (theBackupMethod.equals("Differential"))
               image = theDiffImage;
            else if (theBackupMethod.equals("Incremental"))
               image = theIncrImage;
            else if (theBackupMethod.equals("Off"))
               image = theOffImage;
            theGC.drawImage(image, 5, theFontHeight, this);
            if (isException)
               theGC.setColor(java.awt.Color.red);
            else
               theGC.setColor(java.awt.Color.black);
            // The label comes from StringSet, keyed by the method name, and sits one font height
            // below the number.
            theGC.drawString(StringSet.getString(theBackupMethod), 25, 2 * theFontHeight);
         }
      }
      // Schedules an update, which calls paint and copies the freshly drawn buffer onto the
      // screen.
      repaint();
   }

   public void paint(java.awt.Graphics g) {
      if (theDayOfMonth == 5)
         Debug.out(666, "DayCanvas::paint() called");
      // A new buffer is built on the first paint and again whenever setBounds has recorded a size
      // that differs from the current buffer.
      if (theOffScreenImage == null
          || theOffScreenImage.getWidth(null) != theWidth
          || theOffScreenImage.getHeight(null) != theHeight) {
         // createImage can return null while the canvas is not displayable; nothing is drawn then
         // and the next paint tries again.
         theOffScreenImage = createImage(getSize().width, getSize().height);
         if (theOffScreenImage != null) {
            // The context of the old buffer is released before it is replaced.
            if (theGC != null)
               theGC.dispose();
            theGC = theOffScreenImage.getGraphics();
            theGC.setFont(theFont);
            fm = theGC.getFontMetrics(theFont);
            theFontHeight = fm.getHeight();
            drawContents();
         }
      }
      if (theOffScreenImage != null)
         g.drawImage(theOffScreenImage, 0, 0, this);
   }

   public java.awt.Dimension getPreferredSize() {
      return getMinimumSize();
   }

   public java.awt.Dimension getMinimumSize() {
      return new java.awt.Dimension(60, 50);
   }

   public void mouseDown(MouseEvent mouseevent) {
      if (theDayOfMonth == 5)
         Debug.out(666, "DayCanvas::mouseDown() called");
      String oldBackupMethod = theBackupMethod;
      // Blank and negative-day cells cannot be clicked.
      if (theDayOfMonth <= 0)
         return;
      // Cycles the method: Full becomes the job's own method, or Off if that is also Full; Off
      // becomes Full; any other method becomes Off.
      if (theBackupMethod.equals("Full")) {
         if (theRotationData.getJobBackupMethod().equals("Full"))
            theBackupMethod = "Off";
         else
            theBackupMethod = theRotationData.getJobBackupMethod();
      } else if (theBackupMethod.equals("Off"))
         theBackupMethod = "Full";
      else
         theBackupMethod = "Off";
      theRotationData.setChanged();
      theDefaultBackupMethod = getDefaultBackupMethod();
      // If the old method was the default, the day becomes a new exception; if the new method is
      // the default, the exception is removed; otherwise the existing exception is modified.
      if (oldBackupMethod.equals(theDefaultBackupMethod)) {
    	  ASQExceptionDay exceptionDay;
    	  // A Full day always uses "Overwrite"; other methods use it too unless the job type is
    	  // 1000.
    	  if (theBackupMethod.equals("Full")) {
    		  exceptionDay = new ASQExceptionDay(new CADate(theYear, theMonth - 1, theDayOfMonth).get102Date(),
    				  									theBackupMethod, "Overwrite");
    	  	} else if (theRotationData.theJobType == 1000) {
    		  // Job type 1000 keeps the rotation's backup mode
    		  exceptionDay = new ASQExceptionDay(new CADate(theYear, theMonth - 1, theDayOfMonth).get102Date(),
    				  								theBackupMethod, theRotationData.theBackupMode);
    	  	} else {
    		  exceptionDay = new ASQExceptionDay(new CADate(theYear, theMonth - 1, theDayOfMonth).get102Date(),
    				  									theBackupMethod, "Overwrite");
    	  	}
          // Observers receive a Pair of a calendar command and either an ASQExceptionDay or the
          // date in CADate's get102Date form.
          theRotationData.notifyObservers(new Pair(
                                            RotationData.theCommandAddFromCalendar, exceptionDay));
          isException = true;
      } else if (theBackupMethod.equals(theDefaultBackupMethod)) {
          CADate date = new CADate(theYear, theMonth - 1, theDayOfMonth);
          theRotationData.notifyObservers(new Pair(
                                             RotationData.theCommandDelFromCalendar, date.get102Date()));
          isException = false;
      } else {
    	  ASQExceptionDay exceptionDay;
    	  if (theBackupMethod.equals("Full")) {
    		  exceptionDay = new ASQExceptionDay(new CADate(theYear, theMonth - 1, theDayOfMonth).get102Date(),
    				  									theBackupMethod, "Overwrite");
    	  	} else if (theRotationData.theJobType == 1000) {
    		  // Job type 1000 keeps the rotation's backup mode
    		  exceptionDay = new ASQExceptionDay(new CADate(theYear, theMonth - 1, theDayOfMonth).get102Date(),
    				  								theBackupMethod, theRotationData.theBackupMode);
    	  	} else {
    		  exceptionDay = new ASQExceptionDay(new CADate(theYear, theMonth - 1, theDayOfMonth).get102Date(),
    				  									theBackupMethod, "Overwrite");
    	  	}
          theRotationData.notifyObservers(new Pair(
                                            RotationData.theCommandModFromCalendar, exceptionDay));
          isException = true;
      }
      drawContents();
   }

   public void destroy() {
      theOffScreenImage = null;
      theGC = null;
      fm = null;
      theBackupData = null;
      theRotationData = null;
   }

   public String getDefaultBackupMethod() {
         // Builds a date at midnight of this cell's day to ask RotationData for its default
         // method.
         CADate cadate = new CADate();
         cadate.setYear(theYear);
         cadate.setMonth(theMonth - 1);
         cadate.setDate(theDayOfMonth);
         cadate.setHours(0);
         cadate.setMinutes(0);
         cadate.setSeconds(0);
         cadate.setMilliSeconds(0);
         return theRotationData.getDefaultBackupMethod(cadate);
   }

   /**
    * Redraws the cell with the default method but leaves isException unchanged.
    */
   public void reset() {
      setBackupMethod(getDefaultBackupMethod(), true);
   }
}
