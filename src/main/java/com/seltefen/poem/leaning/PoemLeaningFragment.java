/*
 * Shows the poem list for one publish type, chosen with five tab views and stored through
 * SQLiteHelper. onViewCreated binds the views, reads the saved type and calls loadPoems, which
 * shows a progress dialog and starts a PoemLoader thread. That thread fills poems and poemIds and
 * posts message 101 to uiHandler; PoemLoadHandler then calls setupList and dismisses the dialog.
 * Tapping a tab saves the new type, drops the adapters and array, and loads again. List taps go
 * through PoemItemClickListener to either openPoem or showPaymentDialog.
 */
package com.seltefen.poem.leaning;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltefen.poem.b.MainActivity;
import com.seltefen.poem.d.PoemDetail;
import com.seltefen.poem.dekaron.PoemSectionAdapter;
import com.seltefen.poem.model.PoemListItem;
import com.seltefen.poem.utils.SQLiteHelper;
import com.seltefen.poem3.R;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PoemLeaningFragment extends Fragment implements OnClickListener {

    private TextView titleView;
    private PinnedHeaderListView sectionListView;
    private com.seltefen.poem.dekaron.PoemArrayAdapter poemAdapter;
    private PoemSectionAdapter listAdapter;
    private DrawerLayout drawerLayout;
    private ImageView menuButton;

    private TextView renjiaoTab;
    private TextView sujiaoTab;
    private TextView beishidaTab;
    private TextView yuwensTab;
    private TextView zongheTab;

    // utility fields
    SQLiteHelper dbHelper;
    /**
     * Assigned on the PoemLoader thread and read by setupList and openPoem after message 101
     * arrives; it is null between a tab change and the next load.
     */
    PoemListItem[] poems;
    /**
     * Poem ids in the same order as poems; openPoem hands this list to
     * MainActivity.all_poemID_list.
     */
    ArrayList<String> poemIds;
    /**
     * Type used for queries. Values 1 to 5 come from the five tabs in onClick, and 0 is set by the
     * menu button and skips reloading. onViewCreated replaces it with the stored value before the
     * first load.
     */
    int publishType = 1;

    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that creates the fragment, even though PoemLoader sends from a worker thread.
     */
    Handler uiHandler = new PoemLoadHandler(this);

    /**
     * Each loadPoems call replaces it; PoemLoadHandler dismisses it once loading ends.
     */
    ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.leaning_poem, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The drawer is looked up in the host activity rather than in this fragment's view, so the
        // activity's layout must contain id_drawerlayout2.
        drawerLayout = (DrawerLayout) this.getActivity().findViewById(R.id.id_drawerlayout2);

        bindViews(view);

        // Keeps one helper across repeated onViewCreated calls on the same instance. It must exist
        // before getPublish and loadPoems run below, because PoemLoader queries through it.
        if (dbHelper == null) {
            dbHelper = new SQLiteHelper(this.getActivity());
        }
        // set default publish type
        publishType = dbHelper.getPublish();

        // first load poems
        loadPoems();
    }

    /**
     * Finds the title, menu button, five tabs and list, gives the text views
     * MainActivity.simliTypeFace, and routes all clicks to onClick. It must run before
     * updateTabColors, which writes to these views.
     */
    private void bindViews(View view) {

        menuButton = (ImageView)view.findViewById(R.id.show_menu_button);
        menuButton.setOnClickListener(this);

        titleView = (TextView)view.findViewById(R.id.tittle_center);
        titleView.setTypeface(MainActivity.simliTypeFace);

        renjiaoTab = (TextView)view.findViewById(R.id.renjiao);
        renjiaoTab.setTypeface(MainActivity.simliTypeFace);
        renjiaoTab.setOnClickListener(this);

        sujiaoTab = (TextView)view.findViewById(R.id.sujiao);
        sujiaoTab.setTypeface(MainActivity.simliTypeFace);
        sujiaoTab.setOnClickListener(this);

        beishidaTab = (TextView)view.findViewById(R.id.beishida);
        beishidaTab.setTypeface(MainActivity.simliTypeFace);
        beishidaTab.setOnClickListener(this);

        yuwensTab = (TextView)view.findViewById(R.id.yuwens);
        yuwensTab.setTypeface(MainActivity.simliTypeFace);
        yuwensTab.setOnClickListener(this);

        zongheTab = (TextView)view.findViewById(R.id.zonghe);
        zongheTab.setTypeface(MainActivity.simliTypeFace);
        zongheTab.setOnClickListener(this);


        // Only the view is found here; setupList attaches its adapter and listeners after poems
        // are loaded.
        sectionListView = (PinnedHeaderListView)view.findViewById(R.id.section_list_view);
    }

    /**
     * Runs from PoemLoadHandler after loading: highlights the current tab and wraps poems in the
     * dekaron PoemArrayAdapter inside a PoemSectionAdapter. That section adapter serves as both
     * the list's data adapter and its scroll listener, and a pinned header is inflated from
     * list_section. Adapters are rebuilt on every load, matching onClick, which drops the old
     * ones.
     */
    final void setupList() {
        updateTabColors(publishType);
        poemAdapter = new com.seltefen.poem.dekaron.PoemArrayAdapter(this.getActivity(), R.id.example_text_view, poems);
        listAdapter = new PoemSectionAdapter(this.getActivity().getLayoutInflater(),
                poemAdapter);
        sectionListView.setAdapter(listAdapter);
        sectionListView.setOnScrollListener(listAdapter);
        sectionListView.setPinnedHeaderView(this.getActivity().getLayoutInflater()
                .inflate(R.layout.list_section, sectionListView, false));
        sectionListView.setOnItemClickListener(new PoemItemClickListener(this));
    }

    /**
     * The database query runs on a new thread in PoemLoader, not on the calling thread; the dialog
     * shown here stays up until message 101 reaches PoemLoadHandler.
     */
    private void loadPoems() {
        loadingDialog = ProgressDialog.show(this.getActivity(), "", "");

        new Thread(new PoemLoader(this)).start();
    }

    /**
     * Two-button dialog: the positive button goes to PaymentConfirmListener, and the negative one
     * to PaymentCancelListener, which only dismisses.
     */
    @SuppressLint("NewApi")
    final void showPaymentDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle("");// 设置标题
        builder.setMessage("支付后开通，是否支付?");// 设置内容

        builder.setPositiveButton("确定", new PaymentConfirmListener(this));
        builder.setNegativeButton("取消", new PaymentCancelListener(this));
        builder.show();
    }

    /**
     * Starts PoemMessageActivity for the row at position, which indexes straight into poems. For
     * example, position 2 passes poems[2]'s poem id, its publish id as an int, and location 2.
     */
    void openPoem(int position) {
        Intent intent = new Intent(this.getActivity(), PoemMessageActivity.class);
        intent.putExtra("poemid", poems[position].getPoemId());
        // getPublishId must hold numeric text, since Integer.parseInt throws NumberFormatException
        // otherwise.
        intent.putExtra("publish_ID", Integer.parseInt(poems[position].getPublishId()));
        intent.putExtra("location", position);
        // The list is shared by reference. A later PoemLoader run assigns a fresh ArrayList to the
        // fragment's field, so the list already handed over is not cleared.
        MainActivity.all_poemID_list = poemIds;
        startActivity(intent);
        this.getActivity().overridePendingTransition(
                R.anim.activity_back_in, R.anim.activity_back_out);
    }

    /**
     * Maps the clicked view to a publish type. Example: tapping sujiao sets 2, recolours the tabs,
     * stores 2 through updatePublish and starts a PoemLoader that queries type 2. An unmatched id
     * leaves publishType as it was, so a nonzero value reloads that type again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.show_menu_button:
            // Setting 0 keeps this tap out of the reload branch below; the field stays 0 until a
            // tab is tapped.
            publishType = 0;
            drawerLayout.openDrawer(Gravity.LEFT);
            break;
        case R.id.renjiao:
            publishType = 1;
            break;
        case R.id.sujiao:
            publishType = 2;
            break;
        case R.id.beishida:
            publishType = 3;
            break;
        case R.id.yuwens:
            publishType = 4;
            break;
        case R.id.zonghe:
            publishType = 5;
            break;
        default:
            break;
        }

        if (publishType != 0) {
            updateTabColors(publishType);

            dbHelper.updatePublish(publishType);

            // Cleared before the new load: setupList builds fresh adapters when message 101
            // arrives, and poems stays null until PoemLoader assigns it.
            poemAdapter = null;
            listAdapter = null;
            poems = null;

            loadPoems();
        }
    }

    /**
     * Paints the tab for the given type white and the other four in #0b364f, and clears the title.
     * Any value outside 1 to 5, such as 0, changes nothing.
     */
    private void updateTabColors(int publishType){
        switch (publishType) {
        case 1:
            renjiaoTab.setTextColor(Color.WHITE);
            sujiaoTab.setTextColor(Color.parseColor("#0b364f"));
            beishidaTab.setTextColor(Color.parseColor("#0b364f"));
            yuwensTab.setTextColor(Color.parseColor("#0b364f"));
            zongheTab.setTextColor(Color.parseColor("#0b364f"));

            titleView.setText("");
            break;
        case 2:
            renjiaoTab.setTextColor(Color.parseColor("#0b364f"));
            sujiaoTab.setTextColor(Color.WHITE);
            beishidaTab.setTextColor(Color.parseColor("#0b364f"));
            yuwensTab.setTextColor(Color.parseColor("#0b364f"));
            zongheTab.setTextColor(Color.parseColor("#0b364f"));

            titleView.setText("");
            break;
        case 3:
            renjiaoTab.setTextColor(Color.parseColor("#0b364f"));
            sujiaoTab.setTextColor(Color.parseColor("#0b364f"));
            beishidaTab.setTextColor(Color.WHITE);
            yuwensTab.setTextColor(Color.parseColor("#0b364f"));
            zongheTab.setTextColor(Color.parseColor("#0b364f"));

            titleView.setText("");
            break;
        case 4:
            renjiaoTab.setTextColor(Color.parseColor("#0b364f"));
            sujiaoTab.setTextColor(Color.parseColor("#0b364f"));
            beishidaTab.setTextColor(Color.parseColor("#0b364f"));
            yuwensTab.setTextColor(Color.WHITE);
            zongheTab.setTextColor(Color.parseColor("#0b364f"));

            titleView.setText("");
            break;
        case 5:
            renjiaoTab.setTextColor(Color.parseColor("#0b364f"));
            sujiaoTab.setTextColor(Color.parseColor("#0b364f"));
            beishidaTab.setTextColor(Color.parseColor("#0b364f"));
            yuwensTab.setTextColor(Color.parseColor("#0b364f"));
            zongheTab.setTextColor(Color.WHITE);
            titleView.setText("");
            break;
        default:
            break;
        }
    }

    // poem array adapter, for sectioner
    public class PoemArrayAdapter extends ArrayAdapter<PoemDetail> {

        /**
         * Keeps its own reference to the array given to ArrayAdapter. setupList uses the dekaron
         * PoemArrayAdapter, not this nested class.
         */
        PoemDetail[] poems;
        public PoemArrayAdapter(Context context, int textViewResourceId, PoemDetail[] poems) {
            super(context, textViewResourceId, poems);
            this.poems = poems;
        }
    }

    @Override
    public void onDestroy() {
        // lazy release, I don't know it works or not
        poems = null;
        // System.gc only asks the VM for a collection; dropping poems first lets the array be
        // collected once nothing else holds it.
        System.gc();

        super.onDestroy();
    }
}
