/*
 * Robolectric tests that drive AskActivity, FinActivity, AskDb and Ask against the stub server
 * that setUp starts. Helpers open the seeded database to force which questions are still unused
 * and to read stored rows. Other helpers read private fields of the activity by reflection and
 * pick entries of its question menu. Several tests depend on X and Y being among the seeded rows,
 * and the vote texts asserted are the English strings.
 */
package com.prividex.qprefieres;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prividex.qprefieres.db.AskDb;
import com.prividex.qprefieres.models.Ask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AskActivityTest {

    static final String X = "594783c302cbcf16c9a4ac25"; // seeded with 31 and 1 votes
    static final String Y = "594783c46ea1e57226986415"; // seeded with 77 and 1 votes
    private final Context ctx = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Kept so tests can load questions into the stub server and check what it received.
        server = TestSupport.startServers();
    }

    private SQLiteDatabase db() {
        // The draw makes AskDb create and seed the file if it is missing; the caller must close
        // the handle returned.
        AskDb.getRandomAsk(ctx);
        return SQLiteDatabase.openDatabase(ctx.getDatabasePath("qprefieres.db").getPath(), null, 0);
    }

    /** Marks every question used but the given ones. */
    private void keepOnly(String... ids) {
        SQLiteDatabase db = db();
        // Marks every row used, then clears only the given ids, so calling with no ids leaves
        // nothing to draw; an unknown id updates no row.
        db.execSQL("UPDATE asks SET used = 1");
        ContentValues unused = new ContentValues();
        unused.put("used", 0);
        for (String id : ids)
            db.update("asks", unused, "id = ?", new String[]{id});
        db.close();
    }

    /** a votes, b votes, used, activo of a stored question. */
    private int[] row(String id) {
        SQLiteDatabase db = db();
        Cursor c = db.rawQuery("SELECT a_number_liked, b_number_liked, used, activo FROM asks WHERE id = ?", new String[]{id});
        // The result is not checked, so an id with no row makes getInt throw.
        c.moveToFirst();
        int[] row = {c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3)};
        c.close();
        db.close();
        return row;
    }

    private static Object field(Object o, String name) throws Exception {
        // Reads by field name, so renaming ask or rojoIsAResponse in AskActivity breaks these
        // tests only at run time.
        Field f = AskActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static Ask shown(AskActivity a) throws Exception {
        return (Ask) field(a, "ask");
    }

    private AskActivity start() {
        return Robolectric.buildActivity(AskActivity.class).setup().get();
    }

    /** Picks an entry of the question menu: 0 share, 1 skip, 2 report. */
    private void menu(AskActivity a, int position) {
        TestSupport.clickPopupItem(a.findViewById(R.id.share), position);
    }

    private String text(AskActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void playShowsAnUnusedQuestionAndTakesTheServersCopy() throws Exception {
        keepOnly(X);
        // The server's 500 differs from the seeded count, so seeing it on screen and in the row
        // proves the server copy replaced the local one.
        server.load("[{id:'" + X + "', aResponse:'a', bResponse:'b', aNumberLiked:500, bNumberLiked:400, activo:1}]");
        final AskActivity a = start();
        assertEquals(X, shown(a).getId());
        TestSupport.waitFor(() -> shown(a).getaNumberLiked() == 500);
        assertEquals(500, row(X)[0]);
    }

    @Test
    public void questionsMadeInactiveOnTheServerAreReplaced() throws Exception {
        keepOnly(X, Y);
        server.load("[{id:'" + X + "', aResponse:'a', bResponse:'b', activo:0}, {id:'" + Y + "', aResponse:'c', bResponse:'d', activo:0}]");
        final AskActivity a = start();
        // Both rows end up stored inactive and the activity finishes, because no active unused
        // question remains.
        TestSupport.waitFor(() -> row(X)[3] == 0 && row(Y)[3] == 0 && a.isFinishing());
        assertEquals(FinActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voteCountsForTheTappedSideAndTheNextQuestionComesAfterFiveSeconds() throws Exception {
        keepOnly(X, Y);
        // Both questions get 6 and 2 votes, so the expected results are known whichever one is
        // shown.
        server.load("[{id:'" + X + "', aResponse:'a', bResponse:'b', aNumberLiked:6, bNumberLiked:2, activo:1},"
                + "{id:'" + Y + "', aResponse:'c', bResponse:'d', aNumberLiked:6, bNumberLiked:2, activo:1}]");
        final AskActivity a = start();
        TestSupport.waitFor(() -> shown(a).getaNumberLiked() == 6);
        Ask voted = shown(a);
        boolean redIsA = (Boolean) field(a, "rojoIsAResponse");

        a.findViewById(R.id.red_opc).performClick();

        // If red is option a, the vote gives 7 and 2 out of 9: 700/9 rounds to 78% and 200/9 to
        // 22%. If red is option b, it gives 6 and 3: 300/9 rounds to 33% and 600/9 to 67%.
        assertEquals(redIsA ? "78%" : "33%", text(a, R.id.red_opc_result));
        assertEquals(redIsA ? "22%" : "67%", text(a, R.id.blue_opc_result));
        assertEquals(redIsA ? "7 votes" : "3 votes", text(a, R.id.red_opc_result_votes));
        assertEquals(redIsA ? "2 votes" : "6 votes", text(a, R.id.blue_opc_result_votes));
        assertEquals(View.VISIBLE, a.findViewById(R.id.red_check).getVisibility());
        int[] stored = row(voted.getId());
        assertEquals(redIsA ? 7 : 6, stored[0]);
        assertEquals(redIsA ? 2 : 3, stored[1]);
        assertEquals(1, stored[2]);
        // A total of 9 on the server shows that the vote arrived exactly once.
        TestSupport.waitFor(() -> server.ask(voted.getId()).aNumberLiked + server.ask(voted.getId()).bNumberLiked == 9);

        // The check is still shown after four seconds and gone after five, when another question
        // has replaced the voted one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, a.findViewById(R.id.red_check).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.red_check).getVisibility());
        assertNotEquals(voted.getId(), shown(a).getId());
    }

    @Test
    public void aSecondTapMovesOnAfterOneSecond() throws Exception {
        AskActivity a = start();
        a.findViewById(R.id.blue_opc).performClick();
        a.findViewById(R.id.blue_opc).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.blue_check).getVisibility());
    }

    @Test
    public void skipMovesOnToAnotherQuestion() throws Exception {
        AskActivity a = start();
        String skipped = shown(a).getId();
        AskDb.setUsed(ctx, skipped); // so that only a draw that really happens can move on
        menu(a, 1);
        assertNotNull(shown(a).getId());
        assertNotEquals(skipped, shown(a).getId());
    }

    @Test
    public void reportReachesTheServerMarksTheQuestionUsedAndMovesOn() throws Exception {
        AskActivity a = start();
        final String reported = shown(a).getId();
        server.load("[{id:'" + reported + "', aResponse:'a', bResponse:'b', activo:1}]");
        // Cleared so that the log entry checked below can only come from this report.
        ShadowLog.clear();
        menu(a, 2);
        // Runs the main-thread work queued by the report before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(reported, shown(a).getId());
        assertEquals(1, row(reported)[2]);
        assertTrue(TestSupport.shows(a.findViewById(R.id.content), a.getString(R.string.msg_pregunta_reportada)));
        assertTrue(ShadowLog.getLogsForTag("Answers").stream().anyMatch(l -> l.msg.equals("search: query=" + reported)));
        // The stub server must count exactly one report for this id.
        TestSupport.waitFor(() -> server.ask(reported).reports == 1);
    }

    @Test
    public void shareWritesTheScreenshotAndOpensTheChooser() throws Exception {
        AskActivity a = start();
        menu(a, 0);
        // Exactly one non-empty .jpg file must be written under this folder.
        File[] files = new File(Environment.getExternalStorageDirectory(), "quepreferirias").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg") && files[0].length() > 0);
        assertEquals(1, shadowOf(a.getContentResolver()).getInsertStatements().size());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.getString(R.string.msg_shared), share.getStringExtra(Intent.EXTRA_TEXT));
        // The shared stream's URI must end with the written file's name.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(files[0].getName()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
    }

    private int interstitials() {
        // Each log entry under this tag counts as one interstitial shown.
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void interstitialShowsOnTheFirstQuestionThenEveryLimiteQuestions() {
        // Committed before the activity starts so it reads limite 2. The counts then go 1, 2, 2, 3
        // over the first four questions: the ad shows on questions 1, 2 and 4.
        ctx.getSharedPreferences("qPrefieres_AMOR_SETTINGS_PREFS", 0).edit().putInt("limite", 2).commit();
        AskActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.adView).getVisibility());
        assertEquals(1, interstitials());
        menu(a, 1);
        assertEquals(2, interstitials());
        menu(a, 1);
        assertEquals(2, interstitials());
        menu(a, 1);
        assertEquals(3, interstitials());
    }

    @Test
    public void premiumPlayersNeverSeeAnInterstitial() {
        // With limite 1 every question would show an ad, so a count of 0 can only come from the
        // premium flag.
        ctx.getSharedPreferences("qPrefieres_AMOR_SETTINGS_PREFS", 0).edit().putInt("limite", 1).putBoolean("premium", true).commit();
        AskActivity a = start();
        menu(a, 1);
        menu(a, 1);
        assertEquals(0, interstitials());
    }

    @Test
    public void endScreenWhenNoQuestionIsLeftAndResetStartsANewGame() {
        keepOnly();
        AskActivity a = start();
        assertTrue(a.isFinishing());
        assertEquals(FinActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        FinActivity fin = Robolectric.setupActivity(FinActivity.class);
        // Reset must clear used on X and Y and start a new AskActivity; Home then finishes
        // FinActivity.
        fin.findViewById(R.id.reset).performClick();
        assertEquals(0, row(X)[2]);
        assertEquals(0, row(Y)[2]);
        assertEquals(AskActivity.class.getName(), shadowOf(fin).getNextStartedActivity().getComponent().getClassName());
        fin.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(fin.isFinishing());
    }

    @Test
    public void percentagesAndVoteTexts() {
        Ask ask = new Ask(X, "a", "b", "", 31, 1);
        assertEquals("97%", ask.getAPorcentaje());
        assertEquals("3%", ask.getBPorcentaje());
        assertEquals("0%", new Ask(X, "a", "b", "", 0, 0).getBPorcentaje());
        assertEquals("1 vote", Ask.formatVotes(1, "vote", "votes"));
        assertEquals("0 votes", Ask.formatVotes(0, "vote", "votes"));
        assertEquals("12 votes", Ask.formatVotes(12, "vote", "votes"));
    }

    @Test
    public void theStoreHoldsTheSeedsAndTheDrawSkipsUsedAndInactiveQuestionsUntilReset() {
        SQLiteDatabase db = db();
        // The seeded store must hold 82 rows.
        assertEquals(82, DatabaseUtils.queryNumEntries(db, "asks"));
        Cursor pictures = db.rawQuery("SELECT a_response FROM asks UNION SELECT b_response FROM asks", null);
        // Every picture of either option must be an https .jpg or .png URL of that form.
        while (pictures.moveToNext())
            assertTrue(pictures.getString(0), pictures.getString(0).matches("https://img\\.pictures-cdn\\.example/\\w+\\.(jpg|png)"));
        pictures.close();
        db.close();
        keepOnly(X, Y);
        // Gson builds an Ask with activo 0, and update stores it, so Y becomes inactive and X is
        // the only drawable row in all 20 draws.
        AskDb.update(ctx, new Gson().fromJson("{id:'" + Y + "', aNumberLiked:77, bNumberLiked:1, activo:0}", Ask.class));
        for (int i = 0; i < 20; i++)
            assertEquals(X, AskDb.getRandomAsk(ctx).getId());
        AskDb.setUsed(ctx, X);
        assertNull(AskDb.getRandomAsk(ctx).getId());

        AskDb.resetAll(ctx);
        assertEquals(0, row(X)[2]);
        // resetAll clears used but leaves Y inactive, while X can be drawn again.
        assertEquals(0, row(Y)[3]);
        assertNotNull(AskDb.getRandomAsk(ctx).getId());
    }
}
