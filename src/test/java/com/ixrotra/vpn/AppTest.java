/*
 * Robolectric tests of the flow from launcher to server list to a started connection. Each server
 * test writes the database as a temporary JSON file, points the global firebase.database property
 * at it and then builds SelectServer, so the property must be set before every build. Delayed work
 * is run by idling the main looper.
 */
package com.ixrotra.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.ValueEventListener;

import de.blinkt.openvpn.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Single quotes become double quotes so the JSON can be written inline. setup() runs create,
     * start and resume, so the rows are already laid out when the list is returned.
     */
    private static RecyclerView servers(String json) throws Exception {
        Path db = Files.write(Files.createTempFile("servers", ".json"), json.replace('\'', '"').getBytes());
        System.setProperty("firebase.database", db.toString());
        return Robolectric.buildActivity(SelectServer.class).setup().get().findViewById(R.id.recycler_servers);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensMainActivityWhoseButtonOpensServers() throws Exception {
        Activity main = Start.launch();
        main.findViewById(R.id.btn_servers).performClick();

        assertTrue(main instanceof MainActivity);
        assertEquals(SelectServer.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsOneButtonPerServerInKeyOrder() throws Exception {
        // Numeric keys sort first as numbers, 9 before 10, and text keys follow as strings, giving
        // 9 10 Germany USA instead of file order.
        RecyclerView list = servers("{'servers1':{'USA':'a','10':'b','9':'c','Germany':'d'}}");

        String keys = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            keys += text(list.getChildAt(i), R.id.btn) + " ";
        }
        assertEquals("9 10 Germany USA ", keys);
        // The rows' context is the activity itself, which supplies mRef and the outer instance
        // needed to build its anonymous listener SelectServer$1.
        SelectServer screen = (SelectServer) list.getContext();
        // As after a change, the screen's listener gets the node again.
        screen.mRef.addValueEventListener((ValueEventListener) Class.forName("com.ixrotra.vpn.SelectServer$1")
                .getDeclaredConstructor(SelectServer.class).newInstance(screen));
        // A second delivery of the same node must replace the rows, not append to them, so the
        // count stays 4.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void unreadableDatabaseShowsToastAndNoRows() throws Exception {
        // Unparseable text makes the reference call onCancelled instead of onDataChange.
        RecyclerView list = servers("not json");

        assertEquals("Server is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void tapStartsThatServerThenMainActivityShowsConnected() throws Exception {
        // Child 1 is the US row, since DE sorts before US.
        View row = servers("{'servers1':{'DE':'remote de.example 1194','US':'remote us.example 443'}}").getChildAt(1);
        row.findViewById(R.id.btn).performClick();

        assertEquals(View.VISIBLE, row.findViewById(R.id.message_buton).getVisibility());
        assertEquals("Starting VPN to us.example", ShadowLog.getLogsForTag("OpenVpnApi").get(0).msg);
        // Six seconds of looper time let the work that the tap posted run before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("Connected", text(row, R.id.message_buton));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // With CLEAR_TOP, the existing MainActivity comes forward and the server list above it is
        // closed.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_connected).getVisibility());
    }

    @Test
    public void tapOnConfigWithoutRemoteShowsParsingError() throws Exception {
        // The value 'client' has no remote line, so starting fails and no activity may open.
        servers("{'servers1':{'Broken':'client'}}").getChildAt(0).findViewById(R.id.btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals("Default certificate file parsing error", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
