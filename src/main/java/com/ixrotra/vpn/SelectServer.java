/*
 * Activity that lists VPN servers read from the "servers1" node of Firebase Realtime Database.
 * Each child's key becomes the server name and its string value becomes the server file. Each data
 * callback clears and rebuilds three lists from the snapshot, then wraps serverData in a new
 * ServersAdapter set on the RecyclerView. The listener is removed in onDestroy.
 */
package com.ixrotra.vpn;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.blinkt.openvpn.R;

import java.util.ArrayList;
import java.util.List;

public class SelectServer extends AppCompatActivity {


    /**
     * Instance initializers run at construction, before onCreate, so the reference exists when the
     * listener is attached.
     */
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference mRef = database.getReference("servers1");
    List<ServerModel> serverData;
    ServersAdapter serversAdapter;
    RecyclerView recyclerServers;
    /**
     * Filled in step with server_list_names, so the name and value of one child share the same
     * index.
     */
    ArrayList<String> servers_list;
    ArrayList<String> server_list_names;
    ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_server);

        servers_list = new ArrayList<>();
        server_list_names = new ArrayList<>();
        serverData = new ArrayList<>();
        recyclerServers = findViewById(R.id.recycler_servers);
        recyclerServers.setLayoutManager(new LinearLayoutManager(this));

        // The listener stays registered until onDestroy, so onDataChange runs for the initial data and
        // again after every later change to the node.
        listener = mRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first keeps entries from the previous callback from being listed twice
                // when the node changes.
                servers_list.clear();
                server_list_names.clear();
                serverData.clear();
                for(DataSnapshot postSnapshot: dataSnapshot.getChildren())
                {
                    server_list_names.add(postSnapshot.getKey());
                    // A child whose value is not a String makes this cast throw.
                    servers_list.add((String) postSnapshot.getValue());

                    serverData.add(new ServerModel(postSnapshot.getKey(),(String) postSnapshot.getValue()));

                    Log.e("jordan",postSnapshot.getKey()+" "+postSnapshot.getValue());
                }
                // The adapter keeps this same list object, so a later clear also empties the list
                // it reads.
                serversAdapter = new ServersAdapter(serverData,SelectServer.this);
                recyclerServers.setAdapter(serversAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Only a toast is shown; the lists and the current adapter stay as they were.
                Toast.makeText(SelectServer.this, "Server is not available", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance that addValueEventListener returned in onCreate.
        mRef.removeEventListener(listener);
    }
}
