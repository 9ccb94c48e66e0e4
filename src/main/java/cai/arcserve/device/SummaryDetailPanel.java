/*
 * Builds a switchable information view for adapters, groups, devices, media and libraries, out of
 * three tab panels stacked in a CardLayout on this panel. The top-level card picks one of three
 * tab sets: summary plus detail, summary only, or summary, detail and report. Inside each tab,
 * nested CardLayouts pick which component page is showing. Callers switch the tab set with the
 * add/remove tab methods. They then call setPnlSummary or setPnlDetail, which point the matching
 * info panels at a component name through observe before showing its card. destroy nulls every
 * field, so no other method may run after it.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.ScrollablePanel;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.PillarLayout;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

import fennelix.mct.MlTabEvent;
import fennelix.mct.MlTabListener;
import fennelix.mct.MlTabPanel;

public class SummaryDetailPanel extends Panel
{
    Object           context;
    Panel            pnlSummaryOnly;
    Panel            pnlSummary;
    Panel            pnlDetail;
    Panel            pnlSummaryReport;
    Panel            pnlDetailReport;
    ReportViewPanel  pnlReportView;
    /**
     * Info panels on the summary side; the adapter and group ones live in pnlSummaryOnly, the
     * library one in pnlSummaryReport.
     */
    PnlSummaryGroupInfo pnlSummaryGroupInfo;    
    PnlSummaryAdapterInfo pnlSummaryAdapterInfo;
    PnlSummaryDeviceInfo pnlSummaryDeviceInfo;
    PnlMediaInfo     pnlMediaInfo;
    PnlMediaCharacter pnlMediaCharacter;
    PnlSummaryChangerInfo pnlSummaryChangerInfo;
    /**
     * Detail-side instances, separate from the summary ones; adapter and group detail reuse the
     * summary panel classes.
     */
    PnlSummaryGroupInfo pnlDetailGroupInfo;
    PnlSummaryAdapterInfo pnlDetailAdapterInfo;
    PnlDetailDeviceInfo pnlDetailDeviceInfo;
    PnlDetailDeviceStatus pnlDetailDeviceStatus;
    PnlMediaFormatInfo pnlDetailMediaFormatInfo;
    PnlDetailMediaUsage pnlDetailMediaUsage;
    PnlDetailMediaError pnlDetailMediaError;
    PnlDetailChangerInfo pnlDetailChangerInfo;
    PnlDetailDeviceStatus pnlDetailChangerStatus;
    /**
     * Each layout switches the cards of one container; tabCardLayout switches this panel itself
     * between the three tab sets.
     */
    CardLayout       summaryCardLayout;
    CardLayout       detailCardLayout;
    CardLayout       summaryOnlyCardLayout;
    CardLayout       tabCardLayout;
    CardLayout       reportCardLayout;
    CardLayout       summaryReportCardLayout;
    CardLayout       detailReportCardLayout;

    public SummaryDetailPanel(Object context)
    {
        // All building happens in init, so this panel is fully populated when the constructor
        // returns.
        init(context);
    }
    
    protected void init(Object context)
    {
        PillarLayout     pillar;
        Panel            tab;
        final MlTabPanel     tabSummaryDetail;
        MlTabPanel     tabSummary;
        final MlTabPanel     tabReport;
        ScrollablePanel summaryPanelSc;
        ScrollablePanel detailPanelSc;
        ScrollablePanel summaryPanelScReport;
        ScrollablePanel detailPanelScReport;
     
        tabSummaryDetail = new MlTabPanel();
        tabSummary = new MlTabPanel();
        tabReport = new MlTabPanel();
        
        // The page is matched by its localized title, so it must equal the title used when the
        // Report page is added below. pnlReportView is read when the event fires, not here, which
        // is why assigning it later in init still works.
        tabReport.addMlTabListener(new MlTabListener() {
            public void tabPageChanged(MlTabEvent event) {        		
                if (event.getPageName().equals(TopFrame.stringManager.getString("Report"))) {
                    pnlReportView.repaint();
                    pnlReportView.addSlots();
                }
            }
        });
       
        // The card names here are the ones the add/remove tab methods show. CardLayout shows the
        // first card added, so "SummaryDetail" is visible at first.
        this.setLayout(tabCardLayout = new CardLayout());             
        this.add("SummaryDetail",tabSummaryDetail);
        this.add("SummaryOnly",tabSummary);
        this.add("SummaryDetailReport",tabReport);
        tabSummaryDetail.setFont(GlobalSetting.getFont());
        tabSummaryDetail.setValue("marginWidth", 4);
        tabSummary.setFont(GlobalSetting.getFont());
        tabSummary.setValue("marginWidth", 4);
        tabReport.setFont(GlobalSetting.getFont());
        tabReport.setValue("marginWidth", 4);

        // Top padding is used for both top and bottom, and left padding for both left and right.
        // This one layout instance is set on every tab panel built below.
        pillar = new PillarLayout(new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), 
                               GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding()));
        pillar.disableCentering();
        //Begin Summury only panel 
        pnlSummaryOnly = new Panel();
        // Holds the adapter and group summary pages, shown in the summary-only tab.
        summaryOnlyCardLayout = new CardLayout();
        pnlSummaryOnly.setLayout(summaryOnlyCardLayout);

        //Begin summary panel
        pnlSummary = new Panel();
        // Holds the device and media summary pages, shown in the Summary page of the summary plus
        // detail tab.
        summaryCardLayout = new CardLayout();
        pnlSummary.setLayout(summaryCardLayout);

        //SummaryReport
        pnlSummaryReport = new Panel();
        // Holds the library summary page, shown in the Summary page of the report tab.
        summaryReportCardLayout = new CardLayout();
        pnlSummaryReport.setLayout(summaryReportCardLayout);
        
        //Adapter summary panel
        tab = new Panel();
        tab.setLayout(pillar);
        pnlSummaryAdapterInfo = new PnlSummaryAdapterInfo(context, TopFrame.stringManager.getString("Adapter_Information"));
        tab.add(pnlSummaryAdapterInfo);
        // The card names given here must match the strings compared in setPnlSummary and
        // setPnlDetail exactly, including case.
        pnlSummaryOnly.add("Adapter Summary", tab);

        //for Summury only to add;
        tab = new Panel();
        tab.setLayout(pillar);
        pnlSummaryGroupInfo = new PnlSummaryGroupInfo(context, TopFrame.stringManager.getString("Group_Information"));
        tab.add(pnlSummaryGroupInfo);
        pnlSummaryOnly.add("Group Summary", tab);

        //Device summary panel
        tab = new Panel();
        tab.setLayout(pillar);
        pnlSummaryDeviceInfo = new PnlSummaryDeviceInfo(context, TopFrame.stringManager.getString("Device_Information"));
        tab.add(pnlSummaryDeviceInfo);
        pnlSummary.add("Device Summary", tab);

        //Media summary panel
        tab = new Panel();
        tab.setLayout(pillar);
        tab.add(pnlMediaInfo = new PnlMediaInfo(context, TopFrame.stringManager.getString("Media_Information")));
        tab.add(pnlMediaCharacter = new PnlMediaCharacter(context, TopFrame.stringManager.getString("Media_Characteristics")));
        pnlSummary.add("Media Summary", tab);

        //Library summary panel
        tab = new Panel();
        tab.setLayout(pillar);
        pnlSummaryChangerInfo = new PnlSummaryChangerInfo(context, TopFrame.stringManager.getString("Library_Information"));
        tab.add(pnlSummaryChangerInfo);
        pnlSummaryReport.add("Library Summary", tab);
        
        //Begin detail panel
        pnlDetail = new Panel();
        // Holds the adapter, group, device and media detail pages.
        detailCardLayout = new CardLayout();
        pnlDetail.setLayout(detailCardLayout);
        
        pnlDetailReport = new Panel();
        detailReportCardLayout = new CardLayout();
        // BorderLayout rather than detailReportCardLayout, because this container holds only the
        // single library detail tab. add without a constraint puts it in the center.
        pnlDetailReport.setLayout(new BorderLayout());
        
        //Adapter detail panel
        tab = new Panel();
        tab.setLayout(pillar);
        pnlDetailAdapterInfo = new PnlSummaryAdapterInfo(context, TopFrame.stringManager.getString("Adapter_Information"));
        tab.add(pnlDetailAdapterInfo);
        pnlDetail.add("Adapter Detail", tab);

        //Group detail panel
        tab = new Panel();
        tab.setLayout(pillar);
        pnlDetailGroupInfo = new PnlSummaryGroupInfo(context, TopFrame.stringManager.getString("Group_Information"));
        tab.add(pnlDetailGroupInfo);
        pnlDetail.add("Group Detail", tab);

        //Device detail panel
        tab = new Panel();
        // Only the device and media detail tabs set an explicit plain 12-point Dialog font; the
        // other tabs inherit theirs.
        tab.setFont(new Font("Dialog", Font.PLAIN, 12));
        tab.setLayout(pillar);
        pnlDetailDeviceInfo = new PnlDetailDeviceInfo(context, TopFrame.stringManager.getString("Device_Information"));
        tab.add(pnlDetailDeviceInfo);
        pnlDetailDeviceStatus = new PnlDetailDeviceStatus(context, TopFrame.stringManager.getString("Device_Status"));
        tab.add(pnlDetailDeviceStatus);
        pnlDetail.add("Device Detail", tab);

        //Media detail panel
        tab = new Panel();
        tab.setFont(new Font("Dialog", Font.PLAIN, 12));
        tab.setLayout(pillar);
        pnlDetailMediaFormatInfo = new PnlMediaFormatInfo(context, TopFrame.stringManager.getString("Format_Information"));
        tab.add(pnlDetailMediaFormatInfo);
        pnlDetailMediaUsage = new PnlDetailMediaUsage(context, TopFrame.stringManager.getString("Usage"));
        tab.add(pnlDetailMediaUsage);
        pnlDetailMediaError = new PnlDetailMediaError(context, TopFrame.stringManager.getString("Error_Count"));
        tab.add(pnlDetailMediaError);
        pnlDetail.add("Media Detail", tab);

        //Library detail panel
        tab = new Panel();
        tab.setLayout(pillar);
        pnlDetailChangerInfo = new PnlDetailChangerInfo(context, TopFrame.stringManager.getString("Library_Information"));
        tab.add(pnlDetailChangerInfo);
        pnlDetailChangerStatus = new PnlDetailDeviceStatus(context, TopFrame.stringManager.getString("Library_Status"));
        tab.add(pnlDetailChangerStatus);
        pnlDetailReport.add(tab);
        
        // context must be a DmPanel; any other type throws ClassCastException here.
        pnlReportView = new ReportViewPanel((DmPanel) context);
                
        // Scroll wrappers let the tall pillar-laid-out pages scroll inside their tab.
        summaryPanelSc = new ScrollablePanel();
        summaryPanelSc.add(pnlSummary);

        detailPanelSc = new ScrollablePanel();
        detailPanelSc.add(pnlDetail);
        
        ScrollablePanel  summaryOnlyPanelSc= new ScrollablePanel();
        summaryOnlyPanelSc.add(pnlSummaryOnly);

        summaryPanelScReport = new ScrollablePanel();
        summaryPanelScReport.add(pnlSummaryReport);

        detailPanelScReport = new ScrollablePanel();
        detailPanelScReport.add(pnlDetailReport);
        
        tabSummaryDetail.add(TopFrame.stringManager.getString("Summary"), summaryPanelSc);
        tabSummaryDetail.add(TopFrame.stringManager.getString("Detail"), detailPanelSc);
        tabSummary.add(TopFrame.stringManager.getString("Summary"), summaryOnlyPanelSc);
                
        // The report tab adds its summary and detail containers directly, without scroll wrappers.
        tabReport.add(TopFrame.stringManager.getString("Summary"), pnlSummaryReport);
        tabReport.add(TopFrame.stringManager.getString("Detail"), pnlDetailReport);
        tabReport.add(TopFrame.stringManager.getString("Report"), pnlReportView);
        
        
    }
    
    public void addReportTab()
    {
        // Nothing is added or removed; the top-level card just switches to the tab set that has a
        // Report page.
        this.tabCardLayout.show(this, "SummaryDetailReport");
    }

     public void removeReportTab()
    {
        // Shows the same card as addDetailTab, but also revalidates so the newly shown tabs are
        // laid out.
        this.tabCardLayout.show(this, "SummaryDetail");
        validate();
    }
    
    public void addDetailTab()
    {
         // Shows the summary plus detail tab set without validating.
         this.tabCardLayout.show(this, "SummaryDetail");
    }

     public void removeDetailTab()
    {
        // validate re-lays out this panel after the switch to the summary-only tab set.
        this.tabCardLayout.show(this, "SummaryOnly");
        validate();
    }

    public void update(Graphics g)
    {
        // Skips the background clear that the default update does before painting.
        paint(g);
    }

    /**
     * Points the panels behind a summary card at componentName, then shows that card. Adapter and
     * group cards are shown in pnlSummaryOnly, and every other name goes to pnlSummary. For
     * example, ("Media Summary", x) calls pnlMediaInfo.observe(x, false) and
     * pnlMediaCharacter.observe(x), then shows the Media Summary card. An unmatched name observes
     * nothing, and CardLayout.show leaves the current card as it was. A null cardName throws
     * NullPointerException.
     */
    public void setPnlSummary(String cardName, String componentName)
    {
        if (cardName.equals("Adapter Summary")) {
            pnlSummaryAdapterInfo.observe(componentName);
            summaryOnlyCardLayout.show(pnlSummaryOnly, cardName);
        }
        else if (cardName.equals("Group Summary")) {
            pnlSummaryGroupInfo.observe(componentName);
            summaryOnlyCardLayout.show(pnlSummaryOnly, cardName);
        }
        else{

            // This inner chain only chooses which panels to observe; whichever branch runs, the
            // show below is always reached.
            if (cardName.equals("Device Summary")) {
                pnlSummaryDeviceInfo.observe(componentName);
            }
            else if (cardName.equals("Media Summary")) {
                pnlMediaInfo.observe(componentName, false);
                pnlMediaCharacter.observe(componentName);
            }
            else if (cardName.equals("Library Summary")) {
                pnlSummaryChangerInfo.observe(componentName);
            }
        
            summaryCardLayout.show(pnlSummary, cardName);
        }
    }

    /**
     * Every matched branch updates each panel on that detail page before the card is shown.
     * "Adapter Detail" and "Group Detail" have no branch here, so their cards are shown without
     * calling observe. A null cardName throws NullPointerException.
     */
    public void setPnlDetail(String cardName, String componentName)
    {
        if (cardName.equals("Device Detail")) {
            pnlDetailDeviceInfo.observe(componentName, false);
            pnlDetailDeviceStatus.observe(componentName);
        }
        else if (cardName.equals("Media Detail")) {
            pnlDetailMediaFormatInfo.observe(componentName, false);
            pnlDetailMediaUsage.observe(componentName, false);
            pnlDetailMediaError.observe(componentName);
        }
        else if (cardName.equals("Library Detail")) {
            pnlDetailChangerInfo.observe(componentName, false);
            pnlDetailChangerStatus.observe(componentName);
        }
            
        detailCardLayout.show(pnlDetail, cardName);
    }

    // Frees up any resources allocated by the object
    public void destroy()
    {
        // The first argument to Debug.out is a fixed debug flag value.
        Debug.out(1073741824, getClass().getName() + " destory(): Called");

        context = null;

        // The plain container panels are only dropped, not destroyed; their child info panels are
        // destroyed one by one below.
        if (pnlSummaryOnly != null)
	{
	     pnlSummaryOnly = null;
	}
        
        if (pnlSummary != null)
        {
            pnlSummary = null;
        }
        if (pnlDetail != null)
        {
            pnlDetail = null;
        }
        if (pnlSummaryReport != null)
        {
            pnlSummaryReport = null;
        }
        if (pnlDetailReport != null)
        {
            pnlDetailReport = null;
        }
        // The report view and each info panel get destroy before their reference is dropped. The
        // null checks let a repeated call skip panels that are already released.
        if (pnlReportView != null)
        {
            pnlReportView.destroy();
            pnlReportView = null;
        }
        if (pnlSummaryGroupInfo != null)
        {
            pnlSummaryGroupInfo.destroy();
            pnlSummaryGroupInfo = null;
        }
        
        if (pnlSummaryAdapterInfo != null)
        {
            pnlSummaryAdapterInfo.destroy();
            pnlSummaryAdapterInfo = null;
        }
        
        if (pnlSummaryDeviceInfo != null)
        {
            pnlSummaryDeviceInfo.destroy();
            pnlSummaryDeviceInfo = null;
        }
        
        if (pnlMediaInfo != null)
        {
            pnlMediaInfo.destroy();
            pnlMediaInfo = null;
        }
        
        if (pnlMediaCharacter != null)
        {
            pnlMediaCharacter.destroy();
            pnlMediaCharacter = null;
        }
        
        if (pnlSummaryChangerInfo != null)
        {
            pnlSummaryChangerInfo.destroy();
            pnlSummaryChangerInfo = null;
        }
        
        if (pnlDetailGroupInfo != null)
        {
            pnlDetailGroupInfo.destroy();
            pnlDetailGroupInfo = null;
        }        

        if (pnlDetailAdapterInfo != null)
        {
            pnlDetailAdapterInfo.destroy();
            pnlDetailAdapterInfo = null;
        }        
        
        if (pnlDetailDeviceInfo != null)
        {
            pnlDetailDeviceInfo.destroy();
            pnlDetailDeviceInfo = null;
        }  
        
        if (pnlDetailDeviceStatus != null)
        {
            pnlDetailDeviceStatus.destroy();
            pnlDetailDeviceStatus = null;
        }  
        
        if (pnlDetailMediaFormatInfo != null)
        {
            pnlDetailMediaFormatInfo.destroy();
            pnlDetailMediaFormatInfo = null;
        }  
        
        if (pnlDetailMediaUsage != null)
        {
            pnlDetailMediaUsage.destroy();
            pnlDetailMediaUsage = null;
        }  
        
        if (pnlDetailMediaError != null)
        {
            pnlDetailMediaError.destroy();
            pnlDetailMediaError = null;
        }  
        
        if (pnlDetailChangerInfo != null)
        {
            pnlDetailChangerInfo.destroy();
            pnlDetailChangerInfo = null;
        } 
        
        if (pnlDetailChangerStatus != null)
        {
            pnlDetailChangerStatus.destroy();
            pnlDetailChangerStatus = null;
        } 
        
        // Dropping the layouts means any later tab or card switch throws NullPointerException.
        summaryCardLayout = null;
        detailCardLayout = null;
        summaryOnlyCardLayout = null;
        tabCardLayout = null;
        reportCardLayout = null;
        summaryReportCardLayout = null;
        detailReportCardLayout = null;
        
        // Detaches the three tab panels from this container after their contents have been
        // released.
        removeAll();
    }
    
    
    
}
