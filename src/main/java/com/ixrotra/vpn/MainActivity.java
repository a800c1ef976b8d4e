/*
 * Binds its two views in onCreate and reads the shared static flag again in onResume, so coming
 * back from the server list refreshes the label without any callback between the two screens.
 */
package com.ixrotra.vpn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.blinkt.openvpn.R;

/**
 * The home screen: opens the server list, and shows "Connected" while ServersAdapter.connected is set.
 */
public class MainActivity extends AppCompatActivity {


    Button btnServers;
    TextView txtConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnServers = findViewById(R.id.btn_servers);
        txtConnected = findViewById(R.id.txt_connected);

        btnServers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SelectServer.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, not only at creation, because the flag can change while
        // another screen is in front; GONE also frees the label's space.
        txtConnected.setVisibility(ServersAdapter.connected ? View.VISIBLE : View.GONE);
    }
}
