// Stand-in for the browser's applet hosting, as an applet viewer did: it reads an HTML page for its
// <applet> tags, <param>s and the text beside them, shows the applets in one Frame with an AppletStub
// and AppletContext each, and calls init/start (stop/destroy when the window closes).
// Usage: java standin.AppletPage stubs/pages/portal.html
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletPage extends Frame implements AppletContext {
    static final Pattern TOKEN = Pattern.compile("<!--.*?-->|<![^>]*>|<(/?)(\\w+)([^>]*)>|([^<]+)", Pattern.DOTALL);
    static final Pattern ATTR = Pattern.compile("([\\w-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
    static final Set<String> BREAKS = Set.of("br", "p", "div", "tr", "table", "center", "hr", "li", "h1", "h2", "h3");

    final File folder;
    final URL base;
    final boolean main;
    final List<Stub> stubs = new ArrayList<>();
    final Map<String, Applet> byName = new HashMap<>();
    final Map<String, InputStream> streams = new HashMap<>();
    final Panel page = new Panel(new GridBagLayout());
    final Label status = new Label();
    Panel row;

    AppletPage(File file, boolean main) throws Exception {
        super(file.getName());
        this.main = main;
        folder = file.getCanonicalFile().getParentFile();
        // The page's address: its folder, or the page server's, e.g. -Dstandin.pageBase=http://localhost:6080/
        base = new URL(System.getProperty("standin.pageBase", folder.toURI().toString()));
        setBackground(Color.white);
        newRow();
        boolean inTitle = false;
        Map<String, String> atts = null;
        Matcher m = TOKEN.matcher(Files.readString(file.toPath()));
        while (m.find()) {
            if (m.group(4) != null) {
                String text = m.group(4).replaceAll("\\s+", " ").trim();
                if (inTitle) setTitle(text);
                else if (atts == null && !text.isEmpty()) row.add(new Label(text));
            } else if (m.group(2) != null) {
                String tag = m.group(2).toLowerCase();
                boolean end = !m.group(1).isEmpty();
                if (tag.equals("applet")) {
                    if (!end) atts = attributes(m.group(3));
                    else if (atts != null) { addApplet(atts); atts = null; }
                } else if (tag.equals("param") && atts != null) {
                    Map<String, String> p = attributes(m.group(3));
                    if (p.get("name") != null) atts.put(p.get("name").toLowerCase(), p.get("value"));
                } else if (tag.equals("title")) inTitle = !end;
                else if (BREAKS.contains(tag)) newRow();
            }
        }
        add(page, BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) { new Thread(AppletPage.this::close).start(); }
        });
    }

    static Map<String, String> attributes(String s) {
        Map<String, String> a = new HashMap<>();
        for (Matcher m = ATTR.matcher(s); m.find(); )
            a.put(m.group(1).toLowerCase(), m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4));
        return a;
    }

    void newRow() {
        if (row != null && row.getComponentCount() == 0) return;
        row = new Panel(new FlowLayout(FlowLayout.LEFT));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.WEST;
        page.add(row, c);
    }

    /** Attributes and params share one table, a param overriding an attribute of the same name. */
    void addApplet(Map<String, String> atts) throws Exception {
        Dimension size = new Dimension(Integer.parseInt(atts.get("width")), Integer.parseInt(atts.get("height")));
        String code = atts.get("code").replaceAll("\\.class$", "").replace('/', '.');
        try {
            // The applet class is loaded from this program's own classpath with Class.forName, so
            // codebase and any archive attribute play no part in loading it, unlike a browser or
            // the applet viewer, which load the code from the codebase and its archives.
            Applet applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
            applet.setSize(size);
            applet.setPreferredSize(size);
            String cb = atts.get("codebase");
            Stub stub = new Stub(applet, atts, cb == null ? base : new URL(base, cb.endsWith("/") ? cb : cb + "/"));
            applet.setStub(stub);
            stubs.add(stub);
            if (atts.get("name") != null) byName.put(atts.get("name").toLowerCase(), applet);
            row.add(applet);
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
            row.add(new Label("applet " + code + " failed: " + e.getClass().getSimpleName()));
        }
    }

    /** Shows the page, then inits and starts its applets in page order on a thread of their own. */
    void open() {
        pack();
        setVisible(true);
        new Thread(() -> {
            for (Stub s : stubs) {
                try {
                    s.applet.init();
                    s.active = true;
                    s.applet.start();
                    s.applet.repaint();
                } catch (Exception | LinkageError e) {
                    e.printStackTrace();
                }
                EventQueue.invokeLater(this::validate);
            }
        }, "applets of " + getTitle()).start();
    }

    void close() {
        for (Stub s : stubs) {
            s.active = false;
            s.applet.stop();
        }
        for (Stub s : stubs) s.applet.destroy();
        dispose();
        if (main) System.exit(0);
    }

    class Stub implements AppletStub {
        final Applet applet;
        final Map<String, String> params;
        final URL codeBase;
        volatile boolean active;

        Stub(Applet applet, Map<String, String> params, URL codeBase) {
            this.applet = applet;
            this.params = params;
            this.codeBase = codeBase;
        }
        public boolean isActive() { return active; }
        public URL getDocumentBase() { return base; }
        public URL getCodeBase() { return codeBase; }
        public String getParameter(String name) { return params.get(name.toLowerCase()); }
        public AppletContext getAppletContext() { return AppletPage.this; }
        public void appletResize(int width, int height) {
            applet.setPreferredSize(new Dimension(width, height));
            EventQueue.invokeLater(AppletPage.this::pack);
        }
    }

    /**
     * Every URL gives null in this stub, so Applet.play and getAudioClip give an applet no sound,
     * unlike a browser or the applet viewer, whose context returns a clip loaded from that URL.
     */
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public Applet getApplet(String name) { return byName.get(name.toLowerCase()); }
    public Enumeration<Applet> getApplets() {
        List<Applet> list = new ArrayList<>();
        for (Stub s : stubs) list.add(s.applet);
        return Collections.enumeration(list);
    }
    public void showDocument(URL url) { showDocument(url, "_self"); }

    /** A page of this folder opens in a new window; any other document is only reported. */
    public void showDocument(URL url, String target) {
        // The target is never read, so a page of this folder always opens in a new window, whereas
        // a browser shows a document for "_self" in place of the current page and for other
        // targets in the named window or a new one.
        try {
            if (url.toString().startsWith(base.toString()) && url.getPath().endsWith(".html")) {
                File f = new File(folder, url.toString().substring(base.toString().length())).getCanonicalFile();
                if (f.getPath().startsWith(folder.getPath() + File.separator) && f.isFile()) {
                    AppletPage p = new AppletPage(f, false);
                    EventQueue.invokeLater(p::open);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("showDocument: " + url);
        showStatus("showDocument: " + url);
    }

    public void showStatus(String s) { status.setText(s == null ? "" : s); }
    public void setStream(String key, InputStream stream) { streams.put(key, stream); }
    public InputStream getStream(String key) { return streams.get(key); }
    public Iterator<String> getStreamKeys() { return streams.keySet().iterator(); }

    public static void main(String[] args) throws Exception {
        AppletPage p = new AppletPage(new File(args[0]), true);
        EventQueue.invokeLater(p::open);
    }
}
