/*
 * Plain model for one question. It is filled by the full constructor from the store, or by Gson
 * through the no-arg constructor, in which case any field missing from the JSON stays null or 0,
 * activo included. The percent and vote-text helpers turn the counts into screen text.
 */
package com.prividex.qprefieres.models;

/**
 * One question: two options (picture URLs), their vote counts and its status (activo: 1
 * approved, 9 prohibited, 0 inactive or pending).
 */
public class Ask {

    private String id;
    private String aResponse;
    private String bResponse;
    private String fecha;
    private int aNumberLiked;
    private int bNumberLiked;
    private int activo;

    public Ask() {
    }

    public Ask(String id, String aResponse, String bResponse, String fecha, int aNumberLiked, int bNumberLiked) {
        this.id = id;
        this.aResponse = aResponse;
        this.bResponse = bResponse;
        this.fecha = fecha;
        this.aNumberLiked = aNumberLiked;
        this.bNumberLiked = bNumberLiked;
        // Every Ask built this way is active, whatever the source row holds.
        this.activo = 1;
    }

    /**
     * Share of the given votes among all the votes of this question, as a whole percent text.
     */
    private String porcentaje(int votos) {
        int total = aNumberLiked + bNumberLiked;
        // Each side is rounded on its own, so the pair can sum to 101: 101 and 99 votes give 50.5
        // and 49.5, shown as "51%" and "50%". With 31 and 1, 3100/32 = 96.875 gives "97%" and
        // 100/32 = 3.125 gives "3%". With no votes the check yields "0%" without dividing.
        return (total == 0 ? 0 : Math.round(votos * 100f / total)) + "%";
    }

    public String getAPorcentaje() {
        return porcentaje(aNumberLiked);
    }

    public String getBPorcentaje() {
        return porcentaje(bNumberLiked);
    }

    public static String formatVotes(int votos, String singular, String plural) {
        // Only exactly 1 takes the singular, so 0 reads "0 votes".
        return votos + " " + (votos == 1 ? singular : plural);
    }

    public String getId() {
        return id;
    }

    public String getaResponse() {
        return aResponse;
    }

    public String getbResponse() {
        return bResponse;
    }

    public int getaNumberLiked() {
        return aNumberLiked;
    }

    public void setaNumberLiked(int aNumberLiked) {
        this.aNumberLiked = aNumberLiked;
    }

    public int getbNumberLiked() {
        return bNumberLiked;
    }

    public void setbNumberLiked(int bNumberLiked) {
        this.bNumberLiked = bNumberLiked;
    }

    public int getActivo() {
        return activo;
    }

    @Override
    public String toString() {
        return "Ask{id=" + id + ", a=" + aResponse + " (" + aNumberLiked + "), b=" + bResponse
                + " (" + bNumberLiked + "), fecha=" + fecha + ", activo=" + activo + "}";
    }
}
