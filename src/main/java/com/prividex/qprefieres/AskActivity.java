/*
 * Runs a two-choice question game: each round draws a question from the local AskDb, shows its two
 * answer images on the red and blue sides in random order, and on a tap records the vote locally
 * and on the server, reveals percentages and vote counts, then advances after a delay. The field
 * ask is shared state: it is swapped for the next question as soon as a vote is cast, while the
 * results of the answered one stay on screen. A server refresh of each question can replace it, or
 * skip it when it comes back inactive. Banner and interstitial ads, screenshot sharing and
 * question reporting hang off the same screen.
 */
package com.prividex.qprefieres;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividex.qprefieres.db.AskDb;
import com.prividex.qprefieres.models.Ask;
import com.prividex.qprefieres.models.Token;
import com.prividex.qprefieres.retrofit.RetrofitAdapter;
import com.prividex.qprefieres.retrofit.responses.ask.AskResponse;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AskActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView redOpcText;
    private TextView blueOpcText;
    private TextView redOpcTextResult;
    private TextView blueOpcTextResult;
    private TextView redOpcTextResultVotes;
    private TextView blueOpcTextResultVotes;
    private ImageView redCheck;
    private ImageView blueCheck;
    private ImageView settings;
    private ImageView redOpcImagen;
    private ImageView blueOpcImagen;
    /**
     * Stays true until preload has actually shown the first interstitial.
     */
    private boolean primeraPregunta = true;
    /**
     * Read from preferences in onCreate; when true no interstitial is shown.
     */
    private boolean isPremium = false;


    //hadlers
    private Handler handler = new Handler();


    //Mediation watchers
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * Questions shown since the last interstitial; reset when one is shown and when a screenshot
     * is shared.
     */
    int countRounds = 0;
    /**
     * Threshold for countRounds, replaced in onCreate by the value stored in preferences.
     */
    int limite = 15;

    /**
     * Check image of the side just chosen; non-null means the current question is answered and the
     * advance is pending, so further taps only shorten the wait.
     */
    private ImageView selectedOpc;


    /**
     * Question being played, or after a vote the next one already drawn; newRandomAsk draws from
     * AskDb whenever its id is null.
     */
    private Ask ask = new Ask();
    private Random random = new Random();

    /**
     * True when the red side shows answer a, false when it shows b; picked again for each
     * question.
     */
    private Boolean rojoIsAResponse = false;
    private Runnable loadIntersticial;
    /**
     * Advance to the next question, posted by onSelectResponse and removed in onDestroy.
     */
    private Runnable runnable;
    /**
     * Defaults, replaced with the localized strings in onCreate.
     */
    private String singular = "voto";
    private String plural = "votos";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        // Views must be bound before the ads and the first question use them.
        loadfindbyid();

        isPremium = Token.isPremium(getSharedPreferences("qPrefieres_AMOR_SETTINGS_PREFS", Context.MODE_PRIVATE));

        limite = Token.getLimit(getSharedPreferences("qPrefieres_AMOR_SETTINGS_PREFS", Context.MODE_PRIVATE));
        plural = getResources().getString(R.string.votos);
        singular = getResources().getString(R.string.voto);

        // Must run before any tap can post runnable.
        setRunnables();
        mediation();
        newRandomAsk();
    }

    @Override
    protected void onDestroy() {
        // A pending advance to the next question goes with this screen.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


    //--------------------------------------------------------------------------------------------------------


    private void setRunnables() {
        loadIntersticial = new Runnable() {
            public void run() {
            }
        };

        runnable = new Runnable() {
            public void run() {
                nextAsk();
            }
        };
    }

    /**
     * Starts the Mobile Ads SDK, loads the banner and a first interstitial; the listener loads a
     * fresh interstitial after each one is closed, so isLoaded can become true again for later
     * rounds.
     */
    private void mediation(){
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Called once per question shown. With limite 15, the fifteenth call makes countRounds 15 and
     * shows the ad if loaded, resetting the count; if none is loaded the event is logged and the
     * count is kept, so each following question tries again.
     */
    private void showPubli(){
         countRounds++;
            if(countRounds >= limite && !isPremium){
                if(mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
                    mInterstitialAd.show();
                    countRounds = 0;
                }else{
                    Answers.getInstance().logCustom(new CustomEvent("Anuncio no mostrado"));

                }
            }
        }


    private void loadfindbyid(){
        redOpcText = (TextView) findViewById(R.id.red_opc_text);
        blueOpcText = (TextView) findViewById(R.id.blue_opc_text);
        redOpcTextResult = (TextView) findViewById(R.id.red_opc_result);
        blueOpcTextResult = (TextView) findViewById(R.id.blue_opc_result);
        redOpcTextResultVotes = (TextView) findViewById(R.id.red_opc_result_votes);
        blueOpcTextResultVotes = (TextView) findViewById(R.id.blue_opc_result_votes);
        blueCheck = (ImageView) findViewById(R.id.blue_check);
        redCheck = (ImageView) findViewById(R.id.red_check);

        // The view with id share opens the popup menu rather than sharing directly.
        settings = (ImageView) findViewById(R.id.share);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(v);
            }
        });

        redOpcImagen = (ImageView) findViewById(R.id.red_opc_imageView);
        blueOpcImagen = (ImageView) findViewById(R.id.blue_opc_imageView);
    }

    /**
     * Menu actions are share, skip and report; any other item goes to the activity's
     * onOptionsItemSelected and its result is returned to the popup.
     */
    private void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_asks, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean isClickeable = true;
                switch (item.getItemId()) {
                    case R.id.action_compartir:
                        // The banner and this button are gone while shareAsk runs, which takes the
                        // screenshot synchronously, and are restored afterwards.
                        mAdView.setVisibility(View.GONE);
                        settings.setVisibility(View.GONE);
                        shareAsk();
                        settings.setVisibility(View.VISIBLE);
                        mAdView.setVisibility(View.VISIBLE);
                        break;
                    case R.id.action_saltar_pregunta:
                        // newRandomAsk only draws when ask has no id, so the next one is drawn here.
                        ask = AskDb.getRandomAsk(getBaseContext());
                        newRandomAsk();
                        break;
                    case R.id.action_reportar:
                        // A throwaway view is passed, since reportInadecuada does not read its
                        // argument.
                        reportInadecuada(new View(getApplicationContext()));
                        break;
                    default:
                        isClickeable = onOptionsItemSelected(item);

                }
                return isClickeable;
            }
        });
        popup.show();
    }

    /**
     * Sends the report for the current question, marks it used locally just as an answered
     * question is, then draws and shows another one.
     */
    public void reportInadecuada(View view){
        RetrofitAdapter.reportInadecuada(getResources().getString(R.string.url), Token.getToken(getSharedPreferences("qPrefieres_AMOR_SETTINGS_PREFS", Context.MODE_PRIVATE)), ask.getId(), getCallbackReportResponse());
        Snackbar.make(findViewById(R.id.content), getResources().getString(R.string.msg_pregunta_reportada), Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
        String reportada = ask.getId();
        AskDb.setUsed(getApplicationContext(),reportada);
        ask = AskDb.getRandomAsk(getBaseContext());
        newRandomAsk();
        Answers.getInstance().logCustom(new CustomEvent("Pregunta reportada"));
        // Logs the id of the reported question, kept before the next one was drawn.
        Answers.getInstance().logSearch(new SearchEvent().putQuery(reportada));
    }

    /**
     * Returns a callback that ignores both outcomes; onSelectResponse also passes it when sending
     * a vote.
     */
    private Callback<AskResponse> getCallbackReportResponse() {
        return new Callback<AskResponse>(){
            @Override
            public void success(AskResponse askResponse, Response response) {

            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
    }

    /**
     * Slides the chosen check image out to the right by its own width over 200 ms and hides it.
     * Clearing selectedOpc lets the next tap count as a new vote, and the menu button comes back.
     */
    private void fadeOut(){
        TranslateAnimation animate = new TranslateAnimation(0, selectedOpc.getWidth(), 0, 0);
        animate.setDuration(200);
        animate.setFillAfter(true);
        selectedOpc.startAnimation(animate);
        selectedOpc.setVisibility(View.INVISIBLE);

        selectedOpc= null;

        settings.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the check image as the answered marker, slides it in from the right and hides the
     * menu button while results show. The TextView overload below is a separate method that leaves
     * selectedOpc alone.
     */
    private void fadeIn(ImageView view){
        selectedOpc = view;

        TranslateAnimation animate = new TranslateAnimation( selectedOpc.getWidth(), 0, 0, 0);
        animate.setDuration(200);
        animate.setFillAfter(true);
        selectedOpc.startAnimation(animate);
        selectedOpc.setVisibility(View.VISIBLE);

        settings.setVisibility(View.GONE);
    }

    /**
     * Handles the server copy of a question requested in newRandomAsk. Since ask may already have
     * moved on to the next question, the reply replaces it only when the ids match; the reply is
     * stored in AskDb either way. If the current ask is then inactive (activo 0), another is
     * drawn, preloaded and shown.
     */
    private Callback<AskResponse> getCallbackAddAskResponse() {
        return new Callback<AskResponse>(){
            @Override
            public void success(AskResponse askResponse, Response response) {
                Log.i("activo", "success");
                Log.i("activo", askResponse.getAsk().toString());
                Log.i("activo", response.getBody().toString());
                if(ask.getId() != null && ask.getId().equals(askResponse.getAsk().getId())){
                    ask = askResponse.getAsk();
                    Log.i("activo", "ask coincide");
                }
                AskDb.update(getApplicationContext(), askResponse.getAsk());
                if(ask.getActivo() == 0){
                    ask = AskDb.getRandomAsk(getBaseContext());
                    preload();
                    newRandomAsk();
                    Log.i("activo", "ejecutado");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
    }


    private void startFinActivity(){
        Intent intent = new Intent(this, FinActivity.class);
        startActivity(intent);
    }
    /**
     * Shows the question in ask, drawing one first if it has no id. A null id after the draw means
     * AskDb returned none: the activity finishes and FinActivity starts, and the steps below still
     * run. Otherwise the server copy is requested and handled by getCallbackAddAskResponse.
     */
    private void newRandomAsk(){
        toggleHideyBar();
        if(ask.getId() == null){
            ask = AskDb.getRandomAsk(getBaseContext());
        }

        // With true, answer a goes on red and b on blue; onClick and showDataResponse read this to
        // map the sides back to a and b.
        rojoIsAResponse = random.nextBoolean();
        if(ask.getId() != null) {
            RetrofitAdapter.getAsk(getResources().getString(R.string.url), Token.getToken(getSharedPreferences("qPrefieres_AMOR_SETTINGS_PREFS", Context.MODE_PRIVATE)),ask.getId(), getCallbackAddAskResponse());
        }else{
            this.finish();
            startFinActivity();
        }

        if(rojoIsAResponse){
            Picasso.with(this).load(ask.getaResponse()).fit().centerCrop().into(redOpcImagen);
            Picasso.with(this).load(ask.getbResponse()).fit().centerCrop().into(blueOpcImagen);
        }else{
            Picasso.with(this).load(ask.getbResponse()).fit().centerCrop().into(redOpcImagen);
            Picasso.with(this).load(ask.getaResponse()).fit().centerCrop().into(blueOpcImagen);
        }
        // Undoes the dimming applied by showDataResponse.
        redOpcImagen.setAlpha(1.0f);
        blueOpcImagen.setAlpha(1.0f);
        preload();
        // Counts this question toward the interstitial threshold.
        showPubli();
    }

     /**
      * Warms the image cache for ask. On the first question only, it also shows the interstitial
      * if one has loaded, never for premium users; the flag stays true until that happens.
      */
     private void preload(){
         Picasso.with(this).load(ask.getaResponse()).fetch();
         Picasso.with(this).load(ask.getbResponse()).fetch();
         if(primeraPregunta && !isPremium){
             if(mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
                 mInterstitialAd.show();
                 primeraPregunta = false;
                 countRounds = 0;
             }
         }
     }

    /**
     * response is "a" or "b". The first tap on a question bumps the matching local count, shows
     * the check and results, saves the count, marks the question used, sends the vote and
     * schedules the advance in 5 s.
     */
    private void onSelectResponse(String response, ImageView view) {
        if(selectedOpc != null){
            // A tap while a check is already shown reposts the advance to 1 s from now instead of
            // voting again.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }else{

            if(response.equals("a")){
                ask.setaNumberLiked(ask.getaNumberLiked() +1);
            }else{
                ask.setbNumberLiked(ask.getbNumberLiked() +1);
            }
            fadeIn(view);
            // Must run before ask is replaced below, as it reads the answered question's counts.
            showDataResponse();
            AskDb.update(getApplicationContext(), ask);
            AskDb.setUsed(getApplicationContext(),ask.getId());
            RetrofitAdapter.addAskResponse(getResources().getString(R.string.url), Token.getToken(getSharedPreferences("qPrefieres_AMOR_SETTINGS_PREFS", Context.MODE_PRIVATE)), ask.getId(), response, getCallbackReportResponse());
            handler.postDelayed(runnable, 5000);
            // The next question is drawn now, so the newRandomAsk call in nextAsk finds an id and
            // shows it without drawing again.
            ask = AskDb.getRandomAsk(getBaseContext());
            preload();
        }
    }

    /**
     * Runs from runnable: shows the question already in ask, then hides the check image and the
     * four result labels.
     */
    private void nextAsk(){
        newRandomAsk();
        fadeOut();
        fadeOutResult(redOpcTextResult);
        fadeOutResult(blueOpcTextResult);
        fadeOutResult(redOpcTextResultVotes);
        fadeOutResult(blueOpcTextResultVotes);
    }

    /**
     * Dims both images and writes each side's percentage and vote count, swapping a and b when red
     * shows b; with rojoIsAResponse false, red gets b's percentage and count. The labels slide in
     * through the TextView fadeIn.
     */
    private void showDataResponse() {
        redOpcImagen.setAlpha(0.55f);
        blueOpcImagen.setAlpha(0.55f);


        if(rojoIsAResponse){
            redOpcTextResult.setText(ask.getAPorcentaje());
            blueOpcTextResult.setText(ask.getBPorcentaje());
            redOpcTextResultVotes.setText(Ask.formatVotes(ask.getaNumberLiked(), singular, plural));
            blueOpcTextResultVotes.setText(Ask.formatVotes(ask.getbNumberLiked(), singular, plural));

        }else{
            redOpcTextResult.setText(ask.getBPorcentaje());
            blueOpcTextResult.setText(ask.getAPorcentaje());
            redOpcTextResultVotes.setText(Ask.formatVotes(ask.getbNumberLiked(), singular, plural));
            blueOpcTextResultVotes.setText(Ask.formatVotes(ask.getaNumberLiked(), singular, plural));

        }
        fadeIn(redOpcTextResult);
        fadeIn(blueOpcTextResult);
        fadeIn(redOpcTextResultVotes);
        fadeIn(blueOpcTextResultVotes);
    }

    /**
     * Slides the label out and hides it, toward the right when the default language is Arabic and
     * toward the left otherwise, matching the side fadeIn(TextView) brings it from.
     */
    private void fadeOutResult(TextView tv){
        if(Locale.getDefault().getLanguage().equals("ar")) {
            TranslateAnimation animate = new TranslateAnimation( 0, tv.getWidth(), 0, 0);
            animate.setDuration(200);
            animate.setFillAfter(true);
            tv.startAnimation(animate);
            tv.setVisibility(View.INVISIBLE);
        }else{
            TranslateAnimation animate = new TranslateAnimation(0, -tv.getWidth(), 0, 0);
                    animate.setDuration(200);
            animate.setFillAfter(true);
            tv.startAnimation(animate);
            tv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For a label 300 px wide in a non-Arabic locale, the animation starts at x offset -300 and
     * ends at 0.
     */
    private void fadeIn(TextView tv){
        if(Locale.getDefault().getLanguage().equals("ar")) {
            TranslateAnimation animate = new TranslateAnimation(tv.getWidth(), 0, 0, 0);
            animate.setDuration(200);
            animate.setFillAfter(true);
            tv.startAnimation(animate);
            tv.setVisibility(View.VISIBLE);
        }else{
            TranslateAnimation animate = new TranslateAnimation(-tv.getWidth(), 0, 0, 0);
            animate.setDuration(200);
            animate.setFillAfter(true);
            tv.startAnimation(animate);
            tv.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.red_opc:
                if(rojoIsAResponse){
                    onSelectResponse("a", redCheck);
                }else{
                    onSelectResponse("b", redCheck);
                }
                break;

            case R.id.share:
                mAdView.setVisibility(View.GONE);
                settings.setVisibility(View.GONE);
                shareAsk();
                settings.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);
                break;

            case R.id.blue_opc:
                if(rojoIsAResponse){
                    onSelectResponse("b", blueCheck);
                }else {
                    onSelectResponse("a", blueCheck);
                }
                break;

        }
    }

    /**
     * Writes the subContent view as a JPEG at quality 100 into the given folder under external
     * storage, then registers the file with MediaStore. mkdir creates only the last folder level.
     */
    private void takeScreenshot(String nombreCarpeta, String fichero) throws IOException {
        File carpeta = new File(Environment.getExternalStorageDirectory() + nombreCarpeta);
        if(!carpeta.exists()){
            carpeta.mkdir();
        }
        String mPath = Environment.getExternalStorageDirectory().toString() + nombreCarpeta + fichero;

        File imageFile = new File(mPath);



        View v1 = findViewById(R.id.subContent);
        // The drawing cache is enabled only for this capture.
        v1.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
        v1.setDrawingCacheEnabled(false);

        FileOutputStream outputStream = new FileOutputStream(imageFile);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } finally {
            outputStream.close();
        }


        // Save the screenshot to the MediaStore
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    /**
     * Logs the share, saves a screenshot and offers it through a chooser together with the
     * localized share text.
     */
    private void shareAsk(){
        Answers.getInstance().logShare(new ShareEvent().putCustomAttribute("PreguntaID", ask.getId()));

        // Names have minute resolution plus the zone offset, so two shares within the same minute
        // write to the same file.
        SimpleDateFormat simpleDate =  new SimpleDateFormat("yyyy-MM-dd HH:mmZ");
        Date dt= new Date();
        String nombreFichero = simpleDate.format(dt)  +".jpg";
        String nombreCarpeta = "/quepreferirias/";
        try {
            takeScreenshot(nombreCarpeta, nombreFichero);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Built from the same folder and name passed to takeScreenshot.
        Uri imageUri = Uri.parse("file://"+ Environment.getExternalStorageDirectory().toString()+ nombreCarpeta + nombreFichero);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.msg_shared));
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/jpeg");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Sharing restarts the interstitial count.
        countRounds = 0;
        startActivity(Intent.createChooser(shareIntent, "send"));
    }

    /**
     * Called for each new question. The flags available on the running API level are flipped
     * against the current visibility and applied, and the window is made fullscreen; the later
     * call replaces that visibility with the fixed set below, so each call ends in immersive
     * fullscreen.
     */
    public void toggleHideyBar() {
        int newUiOptions = getWindow().getDecorView().getSystemUiVisibility();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);

        // Immersive fullscreen with hidden status and navigation bars
        int newUiOptions2 = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                |  View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                   |  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                |  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                |  View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                |  View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions2);
    }

}
