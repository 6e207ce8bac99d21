package opulent.stockaxis;

/**
 * The company search AnalyzerMain opens from its search action or title when it was not itself
 * opened from a search: the same screen as the Search tab.
 */
public class SearchAnalyzer extends SearchCompany {
}
