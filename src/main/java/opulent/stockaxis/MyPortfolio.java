/*
 * Screen where a member keeps stock holdings: it lists them, adds a BUY or SELL transaction for a
 * company found by search, deletes a holding, and shows the member's portfolios in a navigation
 * drawer. Backend calls run in AsyncTasks whose results are always empty; the tasks pass data
 * through the activity's fields, and the holdings calls build their URLs with operation. Saving
 * runs SaveTransactionTask, which looks the symbol up among the holdings and then starts
 * NewHoldingTask, BuyRefreshTask or SellRefreshTask. Each of those, like DeleteStockTask, ends by
 * starting LoadPortfolioTask to redraw the list. A symbol exists only after a CompanySearchTask
 * suggestion is picked, because any edit of the name clears it.
 */
package opulent.stockaxis;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.microsoft.clarity.oc.e7;
import com.microsoft.clarity.oc.fl;
import com.microsoft.clarity.oc.i3;
import com.microsoft.clarity.oc.j10;
import com.microsoft.clarity.oc.oc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPortfolio extends AppCompatActivity {
    List<String> groupNames;
    HashMap<String, List<String>> childItems;
    DrawerLayout drawerLayout;
    ExpandableListView navigationList;
    e7 expandableAdapter;
    Toast exitToast;
    ListView companyList, portfolioList;
    HorizontalScrollView formScroll;
    RelativeLayout formLayout;
    LinearLayout headerLayout;
    Button addTransactionButton, saveButton, cancelButton;
    ProgressBar progressBar;
    EditText quantityInput, priceInput, companyNameInput;
    Spinner buySellSpinner;
    /**
     * Share counts and average prices of the matching holding, as text from the backend;
     * SaveTransactionTask writes them in the background and parses them in its onPostExecute.
     */
    String buyShares = "";
    String buyPrice = "";
    String sellShares = "";
    String sellPrice = "";
    String pendingNote = "";
    /**
     * Symbol of the company picked from the search list. Any edit of the name field resets it to
     * "", and Save will not run while it is empty.
     */
    String searchSymbol = "";
    /**
     * Set by SaveTransactionTask to searchSymbol when the member already holds it, otherwise to
     * the literal ""; the update tasks send it as Symbol.
     */
    String selectedSymbol = "";
    /**
     * Buy-side results of the weighted-average merge in SaveTransactionTask's onPostExecute, which
     * BuyRefreshTask puts into its URL.
     */
    Integer totalBuyShares = 0;
    Double buyAverageCost = 0.0;
    Double buyCost = 0.0;
    Double newBuyValue = 0.0;
    /**
     * Sell-side counterparts of the buy fields, read by SellRefreshTask.
     */
    Integer totalSellShares = 0;
    Double sellAverageCost = 0.0;
    Double sellCost = 0.0;
    Double newSellValue = 0.0;
    /**
     * Holding chosen in confirmDelete and sent by DeleteStockTask, which resets it once the delete
     * call returns.
     */
    String selectedStockId = "";
    /** PFUCC ids of the portfolios listed in drawer group 1, in the order of their names. */
    List<String> portfolioIds = new ArrayList<String>();

    /** The BASE_URL operation for this member, e.g. operation("view&activity=myholdings"). */
    String operation(String query) {
        // The query follows the BASE_URL value directly and the member id comes last, so query
        // must begin with the operation name and carry its own & between its parameters.
        return new j10(this).a("BASE_URL", "") + query + "&CID=" + ActivityOnce.memberId;
    }

    /** The "data" rows the backend answers at url; none when it cannot be reached or read. */
    JSONArray rows(String url) {
        try {
            // Any failure, including a reply with no data array, ends in the catch, so callers
            // cannot tell an error from an empty list. SaveTransactionTask, for example, then
            // treats the symbol as not held and adds a new holding.
            return new JSONObject(new oc().b(url)).getJSONArray("data");
        } catch (Exception e) {
            return new JSONArray();
        }
    }
    public void confirmDelete(String stockId) {

        // The id goes into a field because DeleteStockTask takes no arguments and reads
        // selectedStockId when it runs.
        selectedStockId = stockId;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to Delete this Stock?").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener);

        //Showing the alert dialog
        builder.show();
    }

    /**
     * Yes starts the delete; No only dismisses, and selectedStockId stays set until the next
     * confirmDelete overwrites it.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    //Yes button clicked
                    dialog.dismiss();
                    new DeleteStockTask().execute();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    //No button clicked
                    dialog.dismiss();
                    break;
            }
        }
    };


    @Override
    public void onBackPressed() {
        getFragmentManager().popBackStack();

        String act=getIntent().toString();
        // The logout question appears only when the intent's string form mentions MainActivity,
        // and dialogClick finishes the activity on Yes.
        if(act.contains("MainActivity")){
            //show the dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to Logout?").setPositiveButton("Yes", dialogClick)
                    .setNegativeButton("No", dialogClick);

            //Showing the alert dialog
            builder.show();
        }else{
            this.finish();
        }
    }

    DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    //Yes button clicked
                    dialog.dismiss();
                    finish();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    //No button clicked
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation for this screen; onPause plays the mirrored pair on the way out.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.activity_myportfolio);
        getWindow().setStatusBarColor(Color.parseColor("#396FB5"));
        //Define toolbar and handle events
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(Color.parseColor("#396FB5"));
        getSupportActionBar().setTitle("My Portfolio");
        quantityInput = this.findViewById(R.id.quantity);
        saveButton = this.findViewById(R.id.save);
        cancelButton=this.findViewById(R.id.cancel);
        companyList=this.findViewById(R.id.listviewComp);
        formLayout = this.findViewById(R.id.relative);
        headerLayout=this.findViewById(R.id.myportHeader);
        formScroll=this.findViewById(R.id.hsv);
        priceInput = this.findViewById(R.id.price);
        companyNameInput = this.findViewById(R.id.companyname);
        addTransactionButton=this.findViewById(R.id.addtransaction);
        buySellSpinner = this.findViewById(R.id.buysellSpinner);
        progressBar =this.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        portfolioList =this.findViewById(R.id.myport);
        drawerLayout=this.findViewById(R.id.drawer_layout);
        navigationList = this.findViewById(R.id.navList);

        //Add header to Exapandable list view
        ImageView header=new ImageView(this);
        header.setImageResource(R.drawable.explistviewheader);
        navigationList.addHeaderView(header);
        priceInput.setBackgroundResource(R.drawable.basicboxdrawablelight);
        buySellSpinner.setBackgroundResource(R.drawable.basicboxdrawablelight);
        companyNameInput.setBackgroundResource(R.drawable.basicboxdrawablelight);
        quantityInput.setBackgroundResource(R.drawable.basicboxdrawablelight);
        //Add action to buy/sell spinner
        List<String> buySellList = new ArrayList<String>();
        buySellList.add("BUY");
        buySellList.add("SELL");
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(this,R.layout.ratingcheckupspinner_item, buySellList);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.ratingcheckupspinner_dropdownlist);
        // attaching data adapter to spinner
        buySellSpinner.setAdapter(dataAdapter);

        companyNameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke drops the chosen symbol and starts another search, and so does
                // the setText from a suggestion click. Each task copies the field's text when it
                // is created.
                searchSymbol = "";
                companyList.setVisibility(View.VISIBLE);
                // Tasks started with execute run one after another, so the list ends up showing
                // the results for the latest text.
                new MyPortfolio.CompanySearchTask().execute();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        exitToast = Toast.makeText(getApplicationContext(), "Press back again to exit", Toast.LENGTH_SHORT);
        //Add expandable Listview to navigation drawer
        groupNames = Arrays.asList("My Portfolio", "Portfolios", "Pricing", "Share");
        childItems = new HashMap<String, List<String>>();
        childItems.put(groupNames.get(1), new ArrayList<String>());
        expandableAdapter = new e7(this,groupNames,childItems);
        navigationList.setAdapter(expandableAdapter);
        navigationList.expandGroup(1);
        navigationList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {

                // Returning true consumes the click, so the Portfolios group never collapses.
                // Groups 2 and 3 start their activities and return false, and group 0 has no
                // action.
                if(groupPosition==1){
                    return true;
                }

                if(groupPosition==2){
                    Intent goto_pricing=new Intent(MyPortfolio.this,PricingWebView.class);
                    startActivity(goto_pricing);
                }


                if(groupPosition==3)
                {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    String appAdv="Check out this Amazing App brought to You by MarketPilot.\n" +
                            "Get it on Google Play:\n" +
                            "https://play.google.com/store/apps/details?id=navigation.marketpilot";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, appAdv);
                    shareIntent.setType("text/plain");
                    startActivity(Intent.createChooser(shareIntent, "MarketPilot"));
                }

                return false;
            }
        });


        // A portfolio of group 1 opens its news.
        navigationList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // childPosition indexes both portfolioIds and the names list, which
                // PortfolioListTask fills in step, so one index gives a portfolio's id and its
                // title.
                startActivity(new Intent(MyPortfolio.this, PortFolioNews.class).putExtra("portId", portfolioIds.get(childPosition))
                        .putExtra("actTitle", childItems.get(groupNames.get(1)).get(childPosition)));
                return true;
            }
        });
        // Started only here; it appends to the drawer lists without clearing them.
        new PortfolioListTask().execute();

        // Add transaction button action
        addTransactionButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // The form and the holdings scroller swap visibility; Cancel and every save path
                // swap them back.
                formScroll.setVisibility(View.INVISIBLE);
                formLayout.setVisibility(View.VISIBLE);
            }
        });

        // Save holdings transaction
        saveButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // Emptiness is checked here, and that the quantity fits an int. The update path
                // parses the quantity with Integer.parseInt and the price with Double.parseDouble.
                if(companyNameInput.getText().length() == 0 || searchSymbol.length() == 0 || !isWholeQuantity(quantityInput.getText().toString()) || priceInput.getText().length()==0){
                    fl.a(MyPortfolio.this, "Please Fill All The Details", true);
               }else{
                    // A non-empty searchSymbol here means a suggestion was picked after the name
                    // was last edited.
                    new MyPortfolio.SaveTransactionTask().execute();
               }
            }

        });

        // cancel button click action
        cancelButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                formScroll.setVisibility(View.VISIBLE);
                formLayout.setVisibility(View.INVISIBLE);
            }
        });

        //List all portfolio holdings
        new LoadPortfolioTask().execute("");


    }

    /**
     * parseInt accepts an optional sign, so "-3" and "+3" pass, while "", "2.5" and "3000000000",
     * which is above the int maximum, fail.
     */
    private static boolean isWholeQuantity(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appbarlight, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case android.R.id.home:
                // super.onBackPressed skips this class's override, so the Up arrow never shows the
                // logout question.
                super.onBackPressed();
                return true;
            case R.id.action_favorite:
                // The action_favorite item opens the drawer from the left.
                drawerLayout.openDrawer(Gravity.LEFT);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Checks whether the member already holds searchSymbol. In onPostExecute it then either starts
     * a new holding or merges the entered quantity and price into the existing one.
     */
    public class SaveTransactionTask extends AsyncTask<String,String,String> {
        String result = "";
        List<Map<String, String>> transactions = new ArrayList<Map<String, String>>();

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            // The literal "" again when the member does not hold searchSymbol, as onPostExecute
            // compares by reference.
            selectedSymbol = "";
            // All holdings are scanned; if several rows share the symbol, the shares and prices of
            // the last one win.
            JSONArray held = rows(operation("view&activity=myholdings"));
            for (int i = 0; i < held.length(); i++) {
                JSONObject holding = held.optJSONObject(i);
                if (holding.optString("Symbol").equals(searchSymbol)) {
                    selectedSymbol = searchSymbol;
                    buyShares = holding.optString("BuyShares");
                    buyPrice = holding.optString("BuyPrice");
                    sellShares = holding.optString("SellShares");
                    sellPrice = holding.optString("SellPrice");
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {


            // This branch is taken only when doInBackground found no match, since it sets the
            // field to the literal "" before scanning.
            if(selectedSymbol=="" || selectedSymbol==null){
                //create a new holding
                new MyPortfolio.NewHoldingTask().execute();

            }else{
                //update holding
                if(buySellSpinner.getSelectedItemPosition() == 0){
                    // Buy merge as a weighted average: holding 10 shares at 100 and buying 5 at
                    // 130 gives totalBuyShares 15, buyCost 1000.0, newBuyValue 650.0 and
                    // buyAverageCost 1650/15 = 110.0, with each step rounded to two places.
                    totalBuyShares = Integer.parseInt(buyShares) + Integer.parseInt(quantityInput.getText().toString());
                    buyCost = Double.parseDouble(buyShares) * Double.parseDouble(buyPrice);
                    // Locale.US keeps the decimal separator a dot, which Double.valueOf needs;
                    // formatting with a comma separator would make it throw NumberFormatException.
                    buyCost=Double.valueOf(String.format(Locale.US, "%.2f", buyCost));
                    newBuyValue = Double.parseDouble(quantityInput.getText().toString()) * Double.parseDouble(priceInput.getText().toString());
                    newBuyValue=Double.valueOf(String.format(Locale.US, "%.2f", newBuyValue));
                    buyAverageCost = (buyCost+newBuyValue)/totalBuyShares;
                    buyAverageCost=Double.valueOf(String.format(Locale.US, "%.2f", buyAverageCost));
                    new MyPortfolio.BuyRefreshTask().execute();
                }else{
                    // The sell side uses the same formula on SellShares and SellPrice: 4 sold at
                    // 50 plus 6 more at 60 gives 560.0/10 = 56.0.
                    totalSellShares = Integer.parseInt(sellShares) + Integer.parseInt(quantityInput.getText().toString());
                    sellCost = Double.parseDouble(sellShares) * Double.parseDouble(sellPrice);
                    sellCost=Double.valueOf(String.format(Locale.US, "%.2f", sellCost));
                    newSellValue = Double.parseDouble(quantityInput.getText().toString()) * Double.parseDouble(priceInput.getText().toString());
                    newSellValue=Double.valueOf(String.format(Locale.US, "%.2f", newSellValue));
                    sellAverageCost = (sellCost+newSellValue)/totalSellShares;
                    sellAverageCost=Double.valueOf(String.format(Locale.US, "%.2f", sellAverageCost));
                    new MyPortfolio.SellRefreshTask().execute();
                }

            }
        }
    }

    /**
     * Fetches the holdings and hands them to i3 as maps with StockID under A and Compname under B.
     */
    public class LoadPortfolioTask extends AsyncTask<String,String,String> {
        String result = "";
        ArrayList<Map<String, String>> portfolioItems = new ArrayList<Map<String, String>>();

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... args) {
            JSONArray held = rows(operation("view&activity=myholdings"));
            for (int i = 0; i < held.length(); i++) {
                HashMap<String, String> item = new HashMap<String, String>();
                item.put("A", held.optJSONObject(i).optString("StockID"));
                item.put("B", held.optJSONObject(i).optString("Compname"));
                portfolioItems.add(item);
            }
            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            // The progress bar shown by a save goes away here, since every save path ends in this
            // task.
            progressBar.setVisibility(View.GONE);
            i3 adapter = new i3(MyPortfolio.this, portfolioItems);
            portfolioList.setAdapter(adapter);

            portfolioList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, final View view,
                                        int position, long id) {
                    try {
                        @SuppressWarnings("unchecked")
                        HashMap<String, String> o = (HashMap<String, String>) portfolioList.getItemAtPosition(position);

                    }catch (Throwable exp){
                        exp.printStackTrace();
                    }
                }

            });

        }
    }

    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
    public class CompanySearchTask extends AsyncTask<String, String, String> {
        /**
         * Read when the task is constructed on the UI thread, so each task searches the text as it
         * was at that keystroke.
         */
        String searchText = companyNameInput.getText().toString();
        String selectedName = "";

        String result = "";
        List<Map<String, String>> suggestions = new ArrayList<Map<String, String>>();

        @Override
        protected void onPreExecute() {

            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            // The SEARCH_COMPANY value is followed by the encoded text, so "abc ltd" goes out as
            // "abc%20ltd".
            JSONArray found = rows(new j10(MyPortfolio.this).a("SEARCH_COMPANY", "") + Uri.encode(searchText));
            for (int i = 0; i < found.length(); i++) {
                HashMap<String, String> suggestion = new HashMap<String, String>();
                suggestion.put("B", found.optJSONObject(i).optString("Compname"));
                suggestion.put("C", found.optJSONObject(i).optString("ShortCode"));
                suggestions.add(suggestion);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            String[] from = { "B", "C" };
            // SimpleAdapter binds only as many keys as there are view ids, so only the name under
            // B is shown; the ShortCode under C stays in the map for the click handler.
            int[] to = { R.id.lblcompname };
            SimpleAdapter adapter;
            adapter = new SimpleAdapter(MyPortfolio.this, suggestions, R.layout.trendtemplate, from, to);
            companyList.setAdapter(adapter);

            companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, final View view,
                                        int position, long id) {

                    try {
                        @SuppressWarnings("unchecked")
                        HashMap<String, String> o = (HashMap<String, String>) companyList.getItemAtPosition(position);
                        selectedName = o.get("B");
                        // setText fires the text watcher again, which clears searchSymbol, shows
                        // the list and starts a search. Setting the symbol and hiding the list
                        // must come after it.
                        companyNameInput.setText("" + selectedName);
                        searchSymbol = o.get("C");
                        companyList.setVisibility(View.GONE);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }
    /**
     * Sends the merged sell totals for selectedSymbol and ignores the reply, then closes the form
     * and reloads the list.
     */
    public class SellRefreshTask extends AsyncTask<String,String,String> {
        String result = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... args) {
            // The Integer prints plainly and the Double with at least one decimal, so the example
            // above goes out as SellShares=10&SellPrice=56.0.
            new oc().b(operation("update&activity=updateholding&Symbol=" + selectedSymbol + "&SellShares=" + totalSellShares + "&SellPrice=" + sellAverageCost));
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            formLayout.setVisibility(View.INVISIBLE);
            formScroll.setVisibility(View.VISIBLE);
            // Clearing the adapter empties the list until LoadPortfolioTask sets a new one.
            portfolioList.setAdapter(null);
            //List all portfolio holdings
            new MyPortfolio.LoadPortfolioTask().execute();
        }
    }
    /**
     * Sends the merged buy totals for selectedSymbol and ignores the reply, then closes the form
     * and reloads the list.
     */
    public class BuyRefreshTask extends AsyncTask<String,String,String> {
        String result = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... args) {
            // With the 110.0 example above, the URL ends in BuyShares=15&BuyPrice=110.0.
            new oc().b(operation("update&activity=updateholding&Symbol=" + selectedSymbol + "&BuyShares=" + totalBuyShares + "&BuyPrice=" + buyAverageCost));
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            formLayout.setVisibility(View.INVISIBLE);
            formScroll.setVisibility(View.VISIBLE);
            portfolioList.setAdapter(null);
            //List all portfolio holdings
            new MyPortfolio.LoadPortfolioTask().execute();
        }
    }



    /**
     * Adds a holding for a symbol the member does not hold yet, then closes the form and reloads
     * the list.
     */
    public class NewHoldingTask extends AsyncTask<String, String, String> {
        /**
         * Quantity and price are copied when SaveTransactionTask's onPostExecute creates this
         * task, but the symbol and the BUY or SELL choice are read only when doInBackground runs.
         */
        String quantity = quantityInput.getText().toString();
        String price = priceInput.getText().toString();

        String result = "";


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... args) {
            new oc().b(operation("save&activity=addholding&Symbol=" + searchSymbol + "&Type=" + buySellSpinner.getSelectedItem() + "&Qty=" + quantity + "&Price=" + price));
            return result;
        }

        @Override
        protected void onPostExecute(String result) {

            formLayout.setVisibility(View.INVISIBLE);
            formScroll.setVisibility(View.VISIBLE);
            portfolioList.setAdapter(null);
            //List all portfolio holdings
            new MyPortfolio.LoadPortfolioTask().execute("");

        }
    }


    /**
     * Deletes the holding in selectedStockId without checking the reply, then clears the id and
     * reloads the holdings.
     */
    public class DeleteStockTask extends AsyncTask<String, String, String> {
        String result = "";
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(String... args) {
            new oc().b(operation("delete&activity=deleteholding&StockID=" + selectedStockId));
            return result;
        }
        @Override
        protected void onPostExecute(String res) {
            portfolioList.setAdapter(null);
            selectedStockId="";
            new LoadPortfolioTask().execute("");

        }

    }

    /**
     * Lists the member's portfolios (DISPLAY_PORT) in drawer group 1, each name with its PFUCC id in
     * portfolioIds.
     */
    public class PortfolioListTask extends AsyncTask<String, String, String> {
        /**
         * Starts empty, so onPostExecute adds nothing if doInBackground finds no portfolios.
         */
        JSONArray portfolios = new JSONArray();

        @Override
        protected String doInBackground(String... args) {
            // Unlike operation, this URL is the DISPLAY_PORT value with the member id appended
            // directly, with no CID parameter name.
            portfolios = rows(new j10(MyPortfolio.this).a("DISPLAY_PORT", "") + ActivityOnce.memberId);
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            for (int i = 0; i < portfolios.length(); i++) {
                // Names and ids are appended in the same order, so one index means the same
                // portfolio in both lists; notifyDataSetChanged then redraws the drawer.
                childItems.get(groupNames.get(1)).add(portfolios.optJSONObject(i).optString("PFName"));
                portfolioIds.add(portfolios.optJSONObject(i).optString("PFUCC"));
            }
            expandableAdapter.notifyDataSetChanged();
        }
    }
}
