package app.account;

/**
 * GenreFragment's "انیمیشن" tab: SearchFragment's screen, searching the animation genre.
 */
public class SearchFragment4 extends SearchFragment {

    /**
     * Every search on this tab uses this genre id.
     */
    @Override
    int fixedGenre() {
        return 112;
    }
}
