/*
 * Robolectric tests of the main list of the user's own suggestions, the suggestion dialog and
 * search, all run against the shared StubServer. Each test loads questions into the server with
 * question(), which marks them as owned by the token read in setUp, and then builds MainActivity.
 * The activity fetches the list over HTTP. waitForRows and TestSupport.waitFor idle the main
 * looper until the list reaches the expected size, and list() lays the list out again on each call
 * so that new rows get view holders. Other tests check refreshing, removing, rebinding a recycled
 * row, validating and sending a suggestion, dropping out-of-order search replies, error snackbars
 * and a 404 from RetrofitAdapter.
 */
package com.prividex.qprefieres;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prividex.qprefieres.models.Ask;
import com.prividex.qprefieres.models.Token;
import com.prividex.qprefieres.retrofit.RetrofitAdapter;
import com.prividex.qprefieres.retrofit.responses.ask.AskResponse;
import com.prividex.qprefieres.ui.adapters.AskListAdapter;
import com.prividex.qprefieres.ui.fragments.AddSugerenciaFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsAndSearchTest {

    private StubServer server;
    private MainActivity activity;
    /**
     * Becomes the owner of every question that question() builds. The server's sugeridas listing
     * returns only questions whose owner equals the token the request sends.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
        // Read from the preferences file named here. A new activity finds no questions if the app
        // sends any other token.
        token = Token.getToken(RuntimeEnvironment.getApplication().getSharedPreferences("qPrefieres_AMOR_SETTINGS_PREFS", 0));
    }

    /**
     * Builds JSON with unquoted keys and single quotes, which Gson's fromJson accepts. Example:
     * question("1","SUSHI","PIZZA",3,1,1) gives {id:'1', aResponse:'SUSHI', bResponse:'PIZZA',
     * aNumberLiked:3, bNumberLiked:1, activo:1, owner:'<token>'}.
     */
    private String question(String id, String a, String b, int votesA, int votesB, int activo) {
        return "{id:'" + id + "', aResponse:'" + a + "', bResponse:'" + b + "', aNumberLiked:" + votesA
                + ", bNumberLiked:" + votesB + ", activo:" + activo + ", owner:'" + token + "'}";
    }

    private RecyclerView list() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.asks_list);
        // Measured and laid out on every call, so rows added since the last call get view holders
        // that row() can find.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int icon(View row) {
        // getCreatedFromResId gives the drawable resource id the icon was set from, so it can be
        // compared with R.drawable constants.
        return shadowOf(((ImageView) row.findViewById(R.id.status_icon)).getDrawable()).getCreatedFromResId();
    }

    private void waitForRows(final int count) throws Exception {
        TestSupport.waitFor(() -> list().getAdapter().getItemCount() == count);
    }

    private void open(int menuItem) {
        activity.onOptionsItemSelected(new RoboMenuItem(menuItem));
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void mySuggestionsShowStatusAndResultsRefreshAndRemove() throws Exception {
        // Three own questions with activo 1, 0 and 9, plus question 4 owned by 'other'. Question 4
        // is left out of sugeridas, which gives three rows.
        server.load("[" + question("1", "SUSHI", "PIZZA", 3, 1, 1) + "," + question("2", "TEA", "COFFEE", 0, 0, 0) + ","
                + question("3", "CATS", "DOGS", 0, 2, 9) + ", {id:'4', aResponse:'X', bResponse:'Y', owner:'other'}]");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForRows(3);
        assertEquals("SUSHI", text(row(0), R.id.blue_opc_text));
        // Question 1 has 3 votes for A and 1 for B: 3 of 4 is 75% and 1 of 4 is 25%.
        assertEquals("75%", text(row(0), R.id.blue_opc_result));
        assertEquals("25%", text(row(0), R.id.red_opc_result));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.red_opc_result).getVisibility());
        // activo 1 shows the check icon, activo 0 shows the clock icon and hides the B result, and
        // activo 9 shows the not-interested icon.
        assertEquals(R.drawable.ic_check_black_24dp, icon(row(0)));
        assertEquals(R.drawable.ic_access_time_black_24dp, icon(row(1)));
        assertEquals(View.GONE, row(1).findViewById(R.id.red_opc_result).getVisibility());
        assertEquals(R.drawable.ic_not_interested_black_24dp, icon(row(2)));

        // load adds or replaces by id, so questions 1 to 3 stay and question 5 joins them, giving
        // four own rows after the refresh.
        server.load("[" + question("5", "SEA", "MOUNTAIN", 0, 0, 0) + "]");
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection lets the test call onRefresh as a swipe would. This depends on that field
        // name in the support library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        waitForRows(4);

        // The first popup entry removes the row. The count drops to 3 right after the click,
        // before any reply. The server then loses question 1 only when the delete request carries
        // the question owner's token.
        TestSupport.clickPopupItem(row(0).findViewById(R.id.settings), 0);
        assertEquals(3, list().getAdapter().getItemCount());
        TestSupport.waitFor(() -> server.ask("1") == null);
    }

    @Test
    public void aRecycledRowShowsResultsAgainForAnApprovedQuestion() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // A separate adapter, not the activity's one, so that one holder can be bound twice by
        // hand. list() only serves as the parent for inflation.
        AskListAdapter adapter = new AskListAdapter(activity);
        AskListAdapter.AskViewHolder holder = adapter.onCreateViewHolder(list(), 0);
        Gson gson = new Gson();
        // First bound to a pending question (activo 0), which hides the result views. The second
        // bind expects position 0 to hold the approved question, whose result views and red
        // separator must be visible again.
        adapter.addAll(new ArrayList<>(Arrays.asList(gson.fromJson(question("2", "TEA", "COFFEE", 0, 0, 0), Ask.class))));
        adapter.onBindViewHolder(holder, 0);
        adapter.addAll(new ArrayList<>(Arrays.asList(gson.fromJson(question("1", "SUSHI", "PIZZA", 3, 1, 1), Ask.class))));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.blue_opc_result).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.separadorRojo).getVisibility());
    }

    @Test
    public void suggestingValidatesFirstThenSendsAndTheListShowsTheNewQuestion() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_sugerir));
        Dialog dialog = ((AddSugerenciaFragment) activity.getSupportFragmentManager().findFragmentByTag("sugerir")).getDialog();
        EditText a = (EditText) dialog.findViewById(R.id.pregunta_a_text);
        EditText b = (EditText) dialog.findViewById(R.id.pregunta_b_text);
        Button send = (Button) dialog.findViewById(R.id.send);

        // Only field A is filled. The first click validates, and the button keeps the validate
        // label because field B is empty.
        a.setText("pizza.  \n");
        send.performClick();
        assertEquals(activity.getString(R.string.action_validar), send.getText().toString());

        b.setText("sushi");
        send.performClick();
        // Validation turned "pizza.  \n" into "PIZZA ", with the dot, the newline and one space
        // gone and one trailing space kept, and turned "sushi" into "SUSHI".
        assertEquals("PIZZA ", a.getText().toString());
        assertEquals("SUSHI", b.getText().toString());
        assertEquals(activity.getString(R.string.action_enviar), send.getText().toString());

        // The third click sends the question. The server stores it with the token as owner and
        // activo left at 0, so the reloaded list shows it with the clock icon.
        send.performClick();
        TestSupport.waitFor(() -> !dialog.isShowing() && list().getAdapter().getItemCount() == 1);
        assertEquals("PIZZA ", text(row(0), R.id.blue_opc_text));
        assertEquals(R.drawable.ic_access_time_black_24dp, icon(row(0)));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sugerir"));
    }

    @Test
    public void searchListsTheMatchingQuestions() throws Exception {
        // Both questions are approved. The server matches the query against both answers, ignoring
        // case, so "coff" finds only question 2. Its 5 of 10 votes give 50%.
        server.load("[" + question("1", "SUSHI", "PIZZA", 3, 1, 1) + "," + question("2", "TEA", "COFFEE", 5, 5, 1) + "]");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // open() runs the pending fragment transactions so that the search view exists right away.
        open(R.id.action_buscar);
        ((SearchView) activity.findViewById(R.id.search)).setQuery("coff", false);
        waitForRows(1);
        assertEquals("COFFEE", text(row(0), R.id.red_opc_text));
        assertEquals("50%", text(row(0), R.id.red_opc_result));
    }

    @Test
    public void anEarlierSearchAnsweredLateDoesNotReplaceTheLatestResults() throws Exception {
        server.load("[" + question("1", "COCOA", "TEA", 1, 1, 1) + "," + question("2", "TEA", "COFFEE", 5, 5, 1) + "]");
        // Replies for "co" are held back one second. "co" would match both questions and "coff"
        // only question 2, so two rows after the wait would mean the earlier, late reply had
        // replaced the newer one.
        server.slowSearch("co");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(R.id.action_buscar);
        SearchView search = (SearchView) activity.findViewById(R.id.search);
        search.setQuery("co", false);
        search.setQuery("coff", false);
        waitForRows(1);
        // 1500 ms is longer than the server's 1000 ms delay, so the late reply has arrived by the
        // final asserts.
        long late = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > late);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals("COFFEE", text(row(0), R.id.red_opc_text));
    }

    @Test
    public void aSnackbarTellsWhenTheServerCantBeReached() throws Exception {
        // Also clears the shared server, so the next startServers builds a new one. Every request
        // in this test then fails to connect.
        TestSupport.stopServers();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = activity.findViewById(R.id.content);
        // TestSupport.shows looks for a visible TextView with exactly this text anywhere under the
        // content view.
        TestSupport.waitFor(() -> TestSupport.shows(content, "Problemas al actualizar la lista de preguntas, por favor comprueba la conexión a Internet."));

        open(R.id.action_buscar);
        ((SearchView) activity.findViewById(R.id.search)).setQuery("pizza", false);
        // Search failures use a different message from list refresh failures.
        TestSupport.waitFor(() -> TestSupport.shows(content, "Problemas al cargar la lista de preguntas, por favor comprueba la conexión a Internet."));

        // Failures that come back after their screen was left are dropped.
        ((SearchView) activity.findViewById(R.id.search)).setQuery("sushi", false);
        // Leaving the search screen right after the "sushi" query and coming back means its
        // failure arrives after the screen was left. The wait only idles the looper so that the
        // failure is delivered, and the test fails only if handling it throws.
        open(R.id.action_sugerencias);
        open(R.id.action_buscar);
        long later = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > later);
    }

    @Test
    public void anUnknownQuestionIsA404() throws Exception {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals and still needs to store the error.
        final RetrofitError[] error = new RetrofitError[1];
        // Calls the API directly with the URL from R.string.url. The server has no question with
        // id "unknown", so route returns null and the server replies 404.
        RetrofitAdapter.getAsk(RuntimeEnvironment.getApplication().getString(R.string.url), token, "unknown", new Callback<AskResponse>() {
            @Override
            public void success(AskResponse askResponse, Response response) {
                fail();
            }

            @Override
            public void failure(RetrofitError e) {
                error[0] = e;
            }
        });
        // Idling the main looper lets the callback run if it is posted to the main thread.
        TestSupport.waitFor(() -> error[0] != null);
        assertEquals(404, error[0].getResponse().getStatus());
    }
}
