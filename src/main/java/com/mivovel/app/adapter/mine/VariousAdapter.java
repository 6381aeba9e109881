/*
 * Adapts a list of profile sections for a grouped RecyclerView. The adapter expects mGroups to
 * hold a PersonalDetailBean.PDObject at index 0 and PDInfoItem sections after it. Group 0 has no
 * header, one profile child and a footer. Every later group has a header and no footer. For those
 * groups, the section title string decides the header layout, the child count and the child
 * layout: the get*ViewType methods return type codes, get*Layout maps those codes to layouts, and
 * the onBind methods fill views by the same codes.
 */
package com.mivovel.app.adapter.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.mine.PersonalDetailBean;
import com.mivovel.app.utils.CommonUtils;

import java.util.ArrayList;

public class VariousAdapter extends GroupedRecyclerViewAdapter {
	/**
	 * Holds the RecyclerView of the most recently bound "我的发布" child; each bind of that child
	 * overwrites it.
	 */
	private RecyclerView rvPublish;
	/**
	 * Kept by reference from the constructor. Index 0 is read as PDObject and every other index as
	 * PDInfoItem, so the list order must follow that layout.
	 */
	private ArrayList<Object> mGroups;

	/**
	 * Header codes 1 and 2 pick adapter_header or adapter_header1, footer code 3 picks
	 * adapter_footer1, and child codes 5 to 10 pick adapter_child1 to adapter_child6.
	 */
	private static final int TYPE_HEADER = 1;
	private static final int TYPE_HEADER_1 = 2;
	private static final int TYPE_FOOTER_1 = 3;
	private static final int TYPE_ITEM_1 = 5;
	private static final int TYPE_ITEM_2 = 6;
	private static final int TYPE_ITEM_3 = 7;
	private static final int TYPE_ITEM_4 = 8;
	private static final int TYPE_ITEM_5 = 9;
	private static final int TYPE_ITEM_6 = 10;

	public VariousAdapter(Context context, ArrayList<Object> groups) {
		super(context);
		this.mGroups = groups;
	}

	@Override
	public int getGroupCount() {
		// A null list gives zero groups, so an adapter built with null shows nothing.
		return mGroups == null ? 0 : mGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Group 0 is the single profile card row.
		if (groupPosition == 0){
			return 1;
		} else{
			PersonalDetailBean.PDInfoItem pdInfoItem = (PersonalDetailBean.PDInfoItem) mGroups.get(groupPosition);
			if (pdInfoItem != null) {
				// Work and education sections get one row per entry in getChildren(), so a work
				// section with 3 entries shows 3 rows; other titles get one row. getTitle() must
				// be non-null here.
				if (pdInfoItem.getTitle().equals("工作经历") || pdInfoItem.getTitle().equals("教育经历")) {
					return pdInfoItem.getChildren().size();
				} else {
					return 1;
				}
			} else {
				// A null entry gets zero rows. Because hasHeader is still true and
				// getHeaderViewType falls back to TYPE_HEADER, it shows an empty plain header.
				return 0;
			}
		}
	}

	@Override
	public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
		// Uses the same title test as getHeaderViewType, so the views set here exist in the
		// inflated layout.
		int headerViewType = getHeaderViewType(groupPosition);
		Object o = mGroups.get(groupPosition);
		if (o instanceof PersonalDetailBean.PDInfoItem) {
			PersonalDetailBean.PDInfoItem pdInfoItem = (PersonalDetailBean.PDInfoItem) o;
			if (headerViewType == TYPE_HEADER) {
				holder.setText(R.id.tv_header, pdInfoItem.getTitle());
			} else if (headerViewType == TYPE_HEADER_1) {
				holder.setText(R.id.tv_header_left, pdInfoItem.getTitle());
				// Only these two titles get right-side text: "更多" (more) or "查看全部评论" (view all
				// comments).
				if (pdInfoItem.getTitle().equals("我的发布")){
					holder.setText(R.id.tv_header_right, "更多");
				} else if (pdInfoItem.getTitle().equals("好友评价")){
					holder.setText(R.id.tv_header_right, "查看全部评论");
				}
			}
		}
	}

	@Override
	public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
		// Only group 0 has a footer per hasFooter; its adapter_footer1 layout holds tv_dynamic.
		if (groupPosition == 0) {
			holder.setText(R.id.tv_dynamic, "动态");
		}else if (groupPosition ==1) {
			holder.setText(R.id.tv_interactive, "互动");
		} else if (groupPosition ==2) {
			holder.setText(R.id.tv_comment, "评论");
		}
	}

	@Override
	public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
		// The child type decides both the layout and which bean type the group is cast to;
		// TYPE_ITEM_1 occurs only for group 0.
		int childViewType = getChildViewType(groupPosition, childPosition);
		if (childViewType == TYPE_ITEM_1) {
			PersonalDetailBean.PDObject o = (PersonalDetailBean.PDObject) mGroups.get(groupPosition);
			ImageView ivHeader = (ImageView) holder.get(R.id.iv_header);
			TextView tvUserName = holder.get(R.id.tv_user_name);
			TextView tvCompany = holder.get(R.id.tv_company);
			TextView tvJob = holder.get(R.id.tv_job);
			TextView tvPhone = holder.get(R.id.tv_phone);
			TextView tvEmail = holder.get(R.id.tv_email);
			TextView tvLoc = holder.get(R.id.tv_loc);
			// Glide loads with the application context, shows colour c4 until the image arrives,
			// and dontAnimate makes the image replace the placeholder without a transition.
			Glide.with(BaseApplication.getInstance()).load(o.getUserHeader()).placeholder(R.color.c4).dontAnimate().into(ivHeader);
			tvUserName.setText(o.getUserName());
			tvCompany.setText(o.getUserCompany());
			tvJob.setText(o.getUserJob());
			tvPhone.setText(o.getUserTelephone());
			tvEmail.setText(o.getUserEmail());
			// Joined with no separator, so a county "A" and a city "B" show as "AB".
			tvLoc.setText(o.getCounty()+o.getCity());
		} else{
			PersonalDetailBean.PDInfoItem o = (PersonalDetailBean.PDInfoItem) mGroups.get(groupPosition);
			if (childViewType == TYPE_ITEM_2){
				LinearLayout llTags = (LinearLayout) holder.get(R.id.ll_tags);
				llTags.removeAllViews();
				// Splits on the Chinese enumeration comma: "A、B、C" yields three tags, and content
				// without it yields one tag holding the whole text.
				String[] strings = o.getContent().split("、");
				for (String string : strings) {
					// llTags is cleared before the tags are added, so a recycled holder shows
					// only the tags of this bind.
					TextView tag = (TextView) View.inflate(mContext, R.layout.tag_item, null);
					tag.setText(string);
					// -2 is WRAP_CONTENT for both width and height. The 10dp start margin spaces
					// the tags apart.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
					layoutParams.setMarginStart(CommonUtils.dp2px(mContext, 10));
					llTags.addView(tag, layoutParams);
				}
			} else if (childViewType == TYPE_ITEM_3){
				// Each bind makes a new horizontal layout manager and a new MyPublishAdapter for
				// the nested list.
				rvPublish = (RecyclerView) holder.get(R.id.rv_publish);
				LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				rvPublish.setLayoutManager(layoutManager);
				// Reads index 1 regardless of groupPosition, so the "我的发布" section is expected at
				// index 1.
				PersonalDetailBean.PDInfoItem pdInfoItem = (PersonalDetailBean.PDInfoItem) mGroups.get(1);
				MyPublishAdapter myPublishAdapter = new MyPublishAdapter(pdInfoItem, mContext);
				rvPublish.setAdapter(myPublishAdapter);
				setOnitem();
			}
		}
	}

	@Override
	public int getHeaderViewType(int groupPosition) {
		Object o = mGroups.get(groupPosition);
		if (o instanceof PersonalDetailBean.PDInfoItem) {
			PersonalDetailBean.PDInfoItem pdInfoItem = (PersonalDetailBean.PDInfoItem) o;
			// The same title test as in onBindHeaderViewHolder. These two titles get the two-sided
			// adapter_header1.
			if (pdInfoItem.getTitle().equals("我的发布") || pdInfoItem.getTitle().equals("好友评价")) {
				return TYPE_HEADER_1;
			} else{
				return TYPE_HEADER;
			}
		} else{
			// The PDObject at group 0 or a null entry ends up here.
			return TYPE_HEADER;
		}
	}

	@Override
	public int getFooterViewType(int groupPosition) {
		// Group 0 uses adapter_footer1; other groups get the inherited TYPE_FOOTER, which maps to
		// adapter_footer.
		if (groupPosition == 0){
			return TYPE_FOOTER_1;
		} else {
			return TYPE_FOOTER;
		}
	}

	@Override
	public int getChildViewType(int groupPosition, int childPosition) {
		// Example: the title "自我介绍" returns 9, which getChildLayout maps to adapter_child5; any
		// title not listed returns 10, which maps to adapter_child6.
		if (groupPosition ==0){
			return TYPE_ITEM_1;
		}else {
			PersonalDetailBean.PDInfoItem o = (PersonalDetailBean.PDInfoItem) mGroups.get(groupPosition);
			if (o.getTitle().equals("关注行业")) {
				return TYPE_ITEM_2;
			} else if (o.getTitle().equals("我的发布")) {
				return TYPE_ITEM_3;
			} else if (o.getTitle().equals("工作经历") || o.getTitle().equals("教育经历")) {
				return TYPE_ITEM_4;
			} else if (o.getTitle().equals("自我介绍")) {
				return TYPE_ITEM_5;
			} else {
				return TYPE_ITEM_6;
			}
		}
	}

	private void setOnitem() {
	}

	@Override
	public boolean hasHeader(int groupPosition) {
		// Group 0, the profile card, is shown without a header.
		if (groupPosition == 0) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public boolean hasFooter(int groupPosition) {
		if (groupPosition == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getChildLayout(int viewType) {
		// Any code other than 5 to 9 falls through to adapter_child6.
		if (viewType == TYPE_ITEM_1) {
			return R.layout.adapter_child1;
		} else if (viewType == TYPE_ITEM_2) {
			return R.layout.adapter_child2;
		} else if (viewType == TYPE_ITEM_3) {
			return R.layout.adapter_child3;
		} else if (viewType == TYPE_ITEM_4) {
			return R.layout.adapter_child4;
		} else if (viewType == TYPE_ITEM_5) {
			return R.layout.adapter_child5;
		} else {
			return R.layout.adapter_child6;
		}
	}

	@Override
	public int getFooterLayout(int viewType) {
		if (viewType == TYPE_FOOTER_1) {
			return R.layout.adapter_footer1;
		} else {
			return R.layout.adapter_footer;
		}
	}

	@Override
	public int getHeaderLayout(int viewType) {
		// Any code other than TYPE_HEADER_1 gets the plain adapter_header with tv_header.
		if (viewType == TYPE_HEADER_1) {
			return R.layout.adapter_header1;
		} else {
			return R.layout.adapter_header;
		}
	}
}
