/*
 * Renders a Printable's pages into images for a modal on-screen dialog, then lets the user send
 * the same Printable and page format to a printer job. The constructor asks for successive page
 * indexes until one reports no page, adds the buttons, and blocks in setVisible until the dialog
 * is hidden. actionPerformed uses the shared printer, format and string manager fields to either
 * print or hide the dialog, which ends that block.
 */
package cai.arcserve.mmoadmin.print;

import cai.arcserve.common.StringManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Modal preview of a Printable: its pages from pageIndex on, drawn on paper of the page format,
 * one under the other, with buttons to print them or to close the preview. The constructor returns
 * once the preview is closed.
 */
public class PrintPreviewer extends JDialog implements ActionListener
{
    Printable m_printer;
    PageFormat m_pageFormat;
    StringManager m_stringManager;
    JButton m_btnPrint;
    JButton m_btnClose;

    public PrintPreviewer(Frame parent, String title, Printable printer, int pageIndex,
                          PageFormat pageFormat, StringManager stringManager)
    {
        super(parent, title, true);
        m_printer = printer;
        m_pageFormat = pageFormat;
        m_stringManager = stringManager;

        JPanel pages = new JPanel();
        pages.setLayout(new BoxLayout(pages, BoxLayout.Y_AXIS));
        pages.setBackground(Color.gray);
        // Width and height are truncated to ints in the format's units, so each image has one
        // pixel per unit; for example, a 612 x 792 format gives a 612 x 792 image.
        int w = (int) pageFormat.getWidth();
        int h = (int) pageFormat.getHeight();
        try
        {
            // The loop has no upper bound: it stops only when print returns something other than
            // PAGE_EXISTS or throws, and pages drawn before a throw stay in the panel.
            for (int i = pageIndex; ; i++)
            {
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                // A new TYPE_INT_RGB image starts black, so it is painted white before the page is
                // drawn.
                g.setColor(Color.white);
                g.fillRect(0, 0, w, h);
                int rc = printer.print(g, pageFormat, i);
                g.dispose();
                // The image for the missing page is dropped; if pageIndex itself has no page, the
                // dialog opens with no pages.
                if (rc != Printable.PAGE_EXISTS)
                    break;
                JLabel page = new JLabel(new ImageIcon(img));
                page.setBorder(BorderFactory.createLineBorder(Color.black));
                pages.add(Box.createVerticalStrut(10));
                pages.add(page);
            }
        }
        catch (PrinterException e)
        {
            e.printStackTrace();
        }

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        m_btnPrint = new JButton(stringManager.getString("IDS_TOPMENU_MSG1_SUB5"));
        m_btnClose = new JButton(stringManager.getString("IDS_BUTTON_CLOSE"));
        m_btnPrint.addActionListener(this);
        m_btnClose.addActionListener(this);
        buttons.add(m_btnPrint);
        buttons.add(m_btnClose);

        JPanel center = new JPanel(new FlowLayout(FlowLayout.CENTER));
        center.setBackground(Color.gray);
        center.add(pages);
        JScrollPane scroll = new JScrollPane(center);
        scroll.getVerticalScrollBar().setUnitIncrement(20);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // For the 612 x 792 example this gives 672 x 700, because the height 912 is capped at 700.
        setSize(w + 60, Math.min(h + 120, 700));
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Print leaves the dialog open and shows a message with the exception text on failure; any
        // other source, which can only be Close, hides the dialog.
        if (e.getSource() == m_btnPrint)
        {
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintable(m_printer, m_pageFormat);
            try
            {
                job.print();
            }
            catch (PrinterException ex)
            {
                JOptionPane.showMessageDialog(this, m_stringManager.getString("IDS_ERROR_MSG30") + ex.getMessage());
            }
        }
        else
            setVisible(false);
    }
}
