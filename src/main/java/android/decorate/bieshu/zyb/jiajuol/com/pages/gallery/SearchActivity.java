/*
 * Photo search screen that swaps between a keyword pane, holding hot keywords and search history,
 * and a pull-to-refresh result grid. Taps on a keyword, a history row or the search button, and
 * pulls on the grid, call loadPhotos, which runs a PhotoSearchTask on TaskExecutor; SearchHandler
 * passes the page to showResults on the UI thread. Hot keywords take the same route through
 * HotKeywordLoader and end in refreshKeywordViews. The list fields back the adapters, while
 * requestParams carries page and keyword between searches.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.content.Context;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.KeywordAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.PhotoLibraryAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.SearchHistoryAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullRefreshListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshGridView;
import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the grid's pull listener: a pull down starts a new search and a pull up loads the next
 * page.
 */
public class SearchActivity extends BaseActivity implements PullRefreshListener {
	private View keywordLayout;
	private GridView keywordGrid;
	private ListView historyList;
	private PullToRefreshGridView resultLayout;
	private GridView resultGrid;

	private KeywordAdapter keywordAdapter;
	private SearchHistoryAdapter historyAdapter;
	PhotoLibraryAdapter photoAdapter;

	private View inputLayout;
	private ImageView backButton;
	EditText searchEdit;
	ImageButton deleteButton;
	private TextView startSearchButton;

	/**
	 * Backing lists for the keyword grid, the history list and the result grid; they are created
	 * once in the constructor and only cleared and refilled, so the adapters keep the same
	 * objects.
	 */
	List<String> keywords;
	List<String> history;
	List<Photo> photos;
	SearchHandler handler;
	private TextWatcher textWatcher;

	/**
	 * Shared search request: act and pagesize are set once in initParams, while each
	 * PhotoSearchTask rewrites page and keyword.
	 */
	RequestParams requestParams;
	/**
	 * Latest page from PhotoSearchTask, assigned on the worker thread and read by showResults once
	 * the handler message arrives.
	 */
	List<Photo> searchResults;

	public SearchActivity() {
		keywords = new ArrayList<String>();
		history = new ArrayList<String>();
		photos = new ArrayList<Photo>();
		textWatcher = new SearchTextWatcher(this);
	}

	// mode 19 starts a new search, any other mode loads the next page
	void loadPhotos(int mode) {
		// Any search hides the keyword pane at once; showResults brings it back if no results
		// come.
		keywordLayout.setVisibility(View.GONE);
		resultLayout.setVisibility(View.VISIBLE);
		if (19 == mode) {
			resultLayout.setMode(1);
		} else {
			resultLayout.setMode(2);
		}
		// A pull has already turned the indicator on, so it is set here only for searches started
		// by a tap.
		if (!resultLayout.isRefreshing()) {
			resultLayout.setRefreshing(true);
		}
		TaskExecutor.getExecutor().execute(new PhotoSearchTask(this, mode));
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, SearchActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		setStatusBar(R.color.color_headbackground);

		// initParams runs first because the keyword reload posted during view setup sends its
		// result through handler.
		initParams();
		initResultViews();
	}

	/**
	 * Creates the handler and the base search request.
	 */
	private void initParams() {
		handler = new SearchHandler(this);
		requestParams = new RequestParams();
		requestParams.put("act", "search_photo");
		requestParams.put("pagesize", "24");

	}

	private void initResultViews() {
		// The keyword reload posted by initHistoryViews reaches refreshKeywordViews, which uses
		// resultLayout; it runs only after this method has assigned it.
		initHistoryViews();
		initInputViews();

		resultLayout = (PullToRefreshGridView)findViewById(R.id.gridview_search_result);
		resultLayout.setMode(1);
		resultLayout.setOnRefreshListener(this);
		resultGrid = resultLayout.getRefreshableView();
		resultGrid.setNumColumns(3);
		// Each column is a third of the screen width, e.g. 1080 px gives 360 px columns.
		resultGrid.setColumnWidth(ScreenUtils.getScreenWidth(this)/3);
		resultGrid.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dimen_3));
		resultGrid.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dimen_3));
		photoAdapter = new PhotoLibraryAdapter(this, photos);
		resultGrid.setAdapter(photoAdapter);
	}

	private void initHistoryViews() {
		keywordLayout = findViewById(R.id.rl_searchkey);
		keywordGrid = (GridView)findViewById(R.id.gridview_keyword);
		keywordAdapter = new KeywordAdapter(this, keywords);
		keywordGrid.setAdapter(keywordAdapter);
		keywordGrid.setOnItemClickListener(new KeywordItemClickListener(this));

		historyList = (ListView)findViewById(R.id.listview_search_history);
		int space = getResources().getDimensionPixelSize(R.dimen.dimen_5);
		// The count checks add the header and footer once each; both go in before setAdapter, as
		// older Android versions require.
		if (0 == historyList.getHeaderViewsCount()) {
			TextView vHead = new TextView(this);
			vHead.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			vHead.setPadding(3*space, space, space, space);
			vHead.setText("搜索历史");
			vHead.setTextColor(getResources().getColor(R.color.color_9f9f9f));
			vHead.setBackgroundColor(getResources().getColor(R.color.color_EBEBEB));
			// The header takes position 0, so HistoryItemClickListener shifts taps by one.
			historyList.addHeaderView(vHead);
		}
		if (0 == historyList.getFooterViewsCount()) {
			TextView vFoot = new TextView(this);
			vFoot.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			vFoot.setPadding(space, space, space, space);
			vFoot.setGravity(Gravity.CENTER);
			vFoot.setText("清除历史记录");
			vFoot.setTextColor(getResources().getColor(R.color.color_d6d6d6));
			vFoot.setOnClickListener(new ClearHistoryClickListener(this));
			historyList.addFooterView(vFoot);
		}
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
		historyAdapter = new SearchHistoryAdapter(this, history);
		historyList.setAdapter(historyAdapter);

		if (null != keywordLayout) {
			// Posting delays the first hot-keyword load until the UI thread is free after
			// onCreate.
			keywordLayout.post(new KeywordReloadRunnable(this));
		}
	}

	private void initInputViews() {
		inputLayout = findViewById(R.id.search_input_view);
		backButton = (ImageView)inputLayout.findViewById(R.id.search_back);
		backButton.setOnClickListener(new BackClickListener(this));

		searchEdit = (EditText)inputLayout.findViewById(R.id.search_edit);
		searchEdit.addTextChangedListener(textWatcher);
		deleteButton = (ImageButton)inputLayout.findViewById(R.id.search_delete);
		deleteButton.setOnClickListener(new ClearInputClickListener(this));

		startSearchButton = (TextView)findViewById(R.id.start_search);
		startSearchButton.setOnClickListener(new SearchButtonClickListener(this));
	}

	/**
	 * Fills the keyword pane only while there are no results; each list's view is hidden when its
	 * list is empty, and with results present the pane just stays hidden.
	 */
	final void refreshKeywordViews() {
		if (photos.size() <= 0) {
			resultLayout.setVisibility(View.GONE);
			keywordLayout.setVisibility(View.VISIBLE);

			if (keywords.size() > 0) {
				keywordGrid.setVisibility(View.VISIBLE);
				keywordAdapter.notifyDataSetChanged();
			} else {
				keywordGrid.setVisibility(View.GONE);
			}

			if (history.size() > 0) {
				historyList.setVisibility(View.VISIBLE);
				historyAdapter.notifyDataSetChanged();
			} else {
				historyList.setVisibility(View.GONE);
			}
		} else {
			keywordLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles messages 18 and 19. Results are appended to photos. For a new search SearchHandler
	 * has already emptied photos, so a new search replaces the results and a next page extends
	 * them.
	 */
	final void showResults() {
		resultLayout.setVisibility(View.VISIBLE);
		resultLayout.onRefreshComplete();
		resultLayout.setMode(3);
		// A null or empty page adds nothing, so a failed next-page load leaves the shown results
		// unchanged.
		if (null != searchResults && searchResults.size() > 0) {
			photos.addAll(searchResults);
			photoAdapter.notifyDataSetChanged();
		}
		// Still empty here, e.g. a new search that matched nothing, brings back the keyword pane,
		// reloads keywords and shows a no-result toast.
		if (photos.size() <= 0) {
			keywordLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			loadHotKeywords();
			BottomToast.showToast(getApplicationContext(), getString(R.string.searchNoneResult));
		}
	}

	final void loadHotKeywords() {
		TaskExecutor.getExecutor().execute(new HotKeywordLoader(this));
	}

	@Override
	public void onPullDownToRefresh() {
		//下拉刷新
		resultLayout.setMode(1);
		// Reruns the current input text from page 1, replacing the results.
		loadPhotos(19);
	}

	@Override
	public void onPullUpToRefresh() {
		// 上拉加载
		resultLayout.setMode(2);
		loadPhotos(18);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.analytics.agent.AnalyticsAgent.onPageStart("SearchActivity");
		com.analytics.agent.AnalyticsAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.analytics.agent.AnalyticsAgent.onPageEnd("SearchActivity");
		com.analytics.agent.AnalyticsAgent.onPause(this);
	}
}
