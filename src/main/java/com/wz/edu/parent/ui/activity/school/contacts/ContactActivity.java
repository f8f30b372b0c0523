/*
 * Shows the school contact list sorted under first-letter sections, with a side letter bar, a
 * floating section header, a search box and a dial prompt for a tapped contact. Every load calls
 * the presenter's getAddressList: on create, on each search edit, on pull-to-refresh, on load-more
 * and from the retry button. Results come in through the public methods BindViewAdapter,
 * stopRefresh, setPullLoadFooter and showNetError. BindViewAdapter sets the datas list, which
 * onScroll, the section lookups and item taps read by index.
 */
package com.wz.edu.parent.ui.activity.school.contacts;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.SortAdapter;
import com.wz.edu.parent.bean.ContactInformation;
import com.wz.edu.parent.presenter.AddressListPresenter;
import com.wz.edu.parent.ui.activity.school.contacts.sortlist.CharacterParser;
import com.wz.edu.parent.ui.activity.school.contacts.sortlist.SideBar;
import com.wz.edu.parent.utils.PinyinComparator;
import com.wz.edu.parent.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactActivity extends BaseActivity<AddressListPresenter> implements XListView.IXListViewListener, AbsListView.OnScrollListener {

	private CharacterParser characterParser;
	private SortAdapter mAdapter;
	/**
	 * After BindViewAdapter, this is the same list object as datas, because filledData returns its
	 * argument.
	 */
	private List<ContactInformation> listname = new ArrayList<>();
	private PinyinComparator pinyinComparator;
	private List<ContactInformation> datas = new ArrayList<>();

	@BindView(R.id.et_search)
	EditText searchEt;
	@BindView(R.id.list)
	XListView listView;
	@BindView(R.id.bar)
	public SideBar bar;
	@BindView(R.id.lin1)
	public LinearLayout mLayoutOverlay;
	@BindView(R.id.overlay)
	TextView mOverlayTv;
	@BindView(R.id.ll_no_content)
	LinearLayout noContentLl;
	@BindView(R.id.ll_net_error)
	LinearLayout netErrorLl;
	@BindView(R.id.re_listview)
	RelativeLayout re_listview;
	@BindView(R.id.searchView)
	View searchView;
	@BindView(R.id.tipView)
	View tipView;

	/*
	 * 分页标示
	 */
	private int page = 1;
	/**
	 * One request asks for up to 1000 contacts, which is also the item threshold setPullLoadFooter
	 * compares against for page 1.
	 */
	private int pageSize = 1000;
	private int num;
	private int position = 0;
	private InputMethodManager imm;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_contacts);
		imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		setListener();
		// The last argument is true here and on refresh or search, and false only from onLoadMore.
		mPresenter.getAddressList(0, page, pageSize, true);
	}

	private void setListener() {
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				showPop(datas.get((int) arg3));
			}

		});

		bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@SuppressLint("NewApi")
			@Override
			public void onTouchingLetterChanged(String s) {
				// The touched letter is looked up in the adapter; -1 means no contact has that
				// letter. The +1 skips the row before the data, the same offset that onScroll
				// removes.
				int position = mAdapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					listView.setSelection(position + 1);
				}
			}

		});

		searchEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Every edit of the search box resets to page 1 and reloads.
				page = 1;
				mPresenter.getAddressList(0, page, pageSize, true);
			}
		});

	}

	public void BindViewAdapter(List<ContactInformation> data) {
		// An empty result hides the list area and shows the no-content layout; the adapter and
		// datas keep their earlier contents.
		if (data.size() == 0) {
			noContentLl.setVisibility(View.VISIBLE);
			re_listview.setVisibility(View.GONE);
		} else {
			noContentLl.setVisibility(View.GONE);
			re_listview.setVisibility(View.VISIBLE);
			// filledData sets each entry's letter in place, so the sort on the next line also
			// orders listname, and adapter row i matches datas index i.
			listname = filledData(data);
			Collections.sort(data, pinyinComparator);
			datas = data;
			mAdapter = new SortAdapter(this, listname);
			listView.setAdapter(mAdapter);
		}
	}

	private List<ContactInformation> filledData(List<ContactInformation> date) {
		for (int i = 0; i < date.size(); i++) {
			// For example, a name whose spelling starts with "b" gets "B". A blank name, or a
			// spelling starting with a digit or symbol, gets "#".
			if (TextUtils.isEmpty(date.get(i).realName)) {
				date.get(i).setLetter("#");
			} else {
				String pinyin = characterParser.getSelling(date.get(i).realName);
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					date.get(i).setLetter(sortString.toUpperCase());
				} else {
					date.get(i).setLetter("#");
				}
			}
		}
		return date;

	}

	public String getSearch() {
		// Concatenating with "" turns the Editable into a String; an empty box gives "".
		return searchEt.getText() + "";
	}

	@OnClick({ R.id.searchLayout, R.id.cancelTv })
	public void onSearch(View view) {
		if (view.getId() == R.id.searchLayout) {
			// tipView slides to translationX 0 at full opacity over 250 ms. Only when that ends is
			// the search view shown, focused and the keyboard forced open.
			tipView.animate().setDuration(250).setInterpolator(new LinearInterpolator()).translationX(0).alpha(1f).withEndAction(new Runnable() {

				@Override
				public void run() {
					searchView.setVisibility(View.VISIBLE);
					searchEt.requestFocus();
					imm.showSoftInput(searchEt, InputMethodManager.SHOW_FORCED);
				}
			});
		} else if (view.getId() == R.id.cancelTv) {
			// Text that is blank after trimming is left as it is. Nonblank text is cleared, and
			// that edit fires afterTextChanged, which reloads page 1.
			if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
				searchEt.setText("");
			}
			searchView.setVisibility(View.GONE);
			imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		mPresenter.getAddressList(0, page, pageSize, true);
	}

	@Override
	public void onLoadMore() {
		page = page + 1;
		mPresenter.getAddressList(0, page, pageSize, false);
	}

	public void stopRefresh(boolean ifSuccess) {
		listView.stopLoadMore("\u52a0\u8f7d\u5b8c\u6210");
		listView.stopRefresh(ifSuccess);
	}

	@OnClick(R.id.tv_refresh)
	public void refreshClick(View v) {
		// Requests page 1 directly and leaves the page field unchanged.
		mPresenter.getAddressList(0, 1, pageSize, true);
	}

	public void setPullLoadFooter() {
		// On page 1 with 0 items, the setPullLoadEnableOld branch runs. With any other count,
		// setPullLoadEnable(false) is called, so load-more ends up disabled in every case.
		if (mPresenter.data.size() < (page * pageSize)) {
			if (mPresenter.data.size() < 1) {
				listView.setPullLoadEnableOld(false);
			} else {
				listView.setPullLoadEnable(false);
			}
		} else {
			listView.setPullLoadEnable(false);
		}
	}

	public void showNetError(boolean isNeterror) {
		if (isNeterror) {
			netErrorLl.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			netErrorLl.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		Log.e("ListView", "------------>" + this.datas.size() + "" + firstVisibleItem + "," + visibleItemCount + "," + totalItemCount);
		if (datas.size() == 0) {

		} else {
			// The overlay header is hidden while the first row is at the top, and shown once the
			// list has scrolled past it.
			if (firstVisibleItem == 0) {
				mLayoutOverlay.setVisibility(View.GONE);
			} else {
				mLayoutOverlay.setVisibility(View.VISIBLE);
			}

			// List positions run one ahead of datas indexes, so the first visible position is
			// shifted back before use; position 0 also maps to index 0.
			if (firstVisibleItem >= 1) {
				firstVisibleItem = firstVisibleItem - 1;
			}
			ContactInformation entity = datas.get(firstVisibleItem);
			String letter = entity.getLetter();
			bar.changeLetter(letter.charAt(0));

			// nextPos equals nextPosition only when the entry after the top one is the first with
			// its letter, which means a new section is about to reach the top.
			int nextPosition = firstVisibleItem + 1;
			int nextSelection = getSelectionFromPosition(nextPosition);

			int nextPos = getPositionFromSelection(nextSelection);
			if (nextPos == nextPosition) {
				View childView = listView.getChildAt(0);
				// Suppose the top child's bottom is at 30 px and the overlay text is 48 px high.
				// Then marginTop is -18, and the header moves up 18 px, as if the next heading
				// pushes it out.
				int marginTop = childView.getBottom() - mOverlayTv.getHeight();
				if (marginTop < 0) {
					mLayoutOverlay.setPadding(0, marginTop, 0, 0);
				} else {
					mLayoutOverlay.setPadding(0, 0, 0, 0);
				}
			} else {
				mLayoutOverlay.setPadding(0, 0, 0, 0);
			}
			mOverlayTv.setText("" + letter);
		}
	}

	/**
	 * 返回首字母为 selectionIndex 的第一项位置，没有则返回 -1
	 */
	private int getPositionFromSelection(int selectionIndex) {
		for (int i = 0; i < datas.size(); i++) {
			ContactInformation entity = datas.get(i);
			// Letters are compared as char codes, for example 'B' is 66. This matches the value
			// getSelectionFromPosition returns.
			int index = entity.getLetter().charAt(0);
			if (index == selectionIndex) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 返回 position 处条目的首字母，数据不足两条时返回 -1
	 */
	private int getSelectionFromPosition(int position) {
		Log.e("ListView", "------------>" + this.datas.size());
		if (datas != null) {

			if (datas.size() > 1) {
				ContactInformation entity = datas.get(position);

				String text = entity.getLetter();
				// The letter is returned as its char code, so it can be passed straight to
				// getPositionFromSelection.
				return (int) (text.charAt(0));
			} else {
				return -1;
			}
		}

		return -1;
	}

	/*
	 * 通话 弹出确定号码通话页面
	 */

	public void showPop(final ContactInformation data) {
		final AlertDialog ad = new AlertDialog.Builder(ContactActivity.this).create();
		View view = LayoutInflater.from(ContactActivity.this).inflate(R.layout.phonedialog, null);
		TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		TextView tv_queding = (TextView) view.findViewById(R.id.tv_queding);
		TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
		ad.setView(view);
		// A mobile of at least 11 characters is shown in 3-4-4 groups, so 01234567890 becomes
		// 012-3456-7890. A shorter or missing one is shown as it is.
		String mobile = data.mobile == null ? "" : data.mobile;
		if (mobile.length() >= 11) {
			String first = mobile.substring(0, 3);
			String second = mobile.substring(3, 7);
			String third = mobile.substring(7, 11);

			tv_phone.setText(first + "-" + second + "-" + third);
		} else {
			tv_phone.setText(mobile);
		}
		tv_cancle.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ad.dismiss();

			}
		});
		tv_queding.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialer gets the unformatted mobile value. ACTION_DIAL only opens the dialer
				// with the number filled in; it does not place the call.
				CallNumber(data.mobile);
				ad.dismiss();
			}
		});

		ad.show();
	}

	// 拨号
	private void CallNumber(String s) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + s);
		intent.setData(data);
		startActivity(intent);
	}

	@Override
	public void finish() {
		android.view.View view = getWindow().peekDecorView();
		// Hides the soft keyboard through the window's decor view token before the activity
		// closes.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		super.finish();
	}
}
