/*
 * Shows a shopping menu as an expandable list with three groups: Women, Man and Baby & Kids. Each
 * group expands to a single child row of up to four image-and-label tiles. Tapping a tile starts
 * ViewRecord with a "key1" string extra naming the chosen category, then plays a slide-left
 * transition. The adapter is a non-static inner class so it can use the activity's
 * getLayoutInflater, startActivity and overridePendingTransition, and can write into the
 * activity's view fields. Those fields are reassigned each time a row is built.
 */
package com.alvirix.Online_Shoping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MenuList extends Activity{

	LinearLayout ll_menu;
	TextView tv_group;
	/**
	 * The child-tile and group-header fields below are overwritten on every getChildView or
	 * getGroupView call. They hold only the views of the most recently built row, so code
	 * elsewhere cannot rely on them pointing at any particular group.
	 */
	ImageView img_cild1,img_cild2,img_cild3,img_cild4;
	TextView tv_cild1,tv_cild2,tv_cild3,tv_cild4;
	Button btn_back;
	ExpandableListView expList;
	RelativeLayout rl_1,rl_2,rl_3,rl_4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, otherwise they return null.
		setContentView(R.layout.menu_list);
		
		
		btn_back = (Button)findViewById(R.id.menu_list_btnBack);
	
		btn_back.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Closes this screen and returns to whichever activity launched it.
				finish();
			}
		});

		ll_menu = (LinearLayout)findViewById(R.id.ll_menu);
		ll_menu.setBackgroundResource(R.drawable.bg);
		
		expList = (ExpandableListView)findViewById(R.id.expList_menu_list);
		// The adapter's layout inflation goes through the activity's getLayoutInflater, not
		// through the context passed here.
		expList.setAdapter(new MenuItemExpandableList(getApplicationContext()));
	}
	
	//=============== My Adapter (Class)===============
	public class MenuItemExpandableList extends BaseExpandableListAdapter
	{
		private Context context;

		public MenuItemExpandableList(Context context) 
		{
			this.context = context;
		}
		
		@Override
		public Object getChild(int tmpGpPosition, int tmpChldPosition) 
		{
			// No child data objects exist; getChildView decides what each child row shows from
			// groupPosition alone.
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			
			return 0;
		}
		
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) 
		{
			// A fresh row is inflated on every call and convertView is ignored. Each row therefore
			// starts from the layout's defaults, so hiding rl_4 for groups 1 and 2 never carries
			// over into group 0's row.
			View  view = getLayoutInflater().inflate(R.layout.menu_row_child, parent,false);
			rl_1 = (RelativeLayout)view.findViewById(R.id.rl_1);
			rl_2 = (RelativeLayout)view.findViewById(R.id.rl_2);
			rl_3 = (RelativeLayout)view.findViewById(R.id.rl_3);
			rl_4 = (RelativeLayout)view.findViewById(R.id.rl_4);
			
			img_cild1 = (ImageView)view.findViewById(R.id.img_menu_row_cild1);
			img_cild2 = (ImageView)view.findViewById(R.id.img_menu_row_cild2);
			img_cild3 = (ImageView)view.findViewById(R.id.img_menu_row_cild3);
			img_cild4 = (ImageView)view.findViewById(R.id.img_menu_row_cild4);
			
			tv_cild1 = (TextView)view.findViewById(R.id.tv_menu_row_cild1);
			tv_cild2 = (TextView)view.findViewById(R.id.tv_menu_row_cild2);
			tv_cild3 = (TextView)view.findViewById(R.id.tv_menu_row_cild3);
			tv_cild4 = (TextView)view.findViewById(R.id.tv_menu_row_cild4);
			
			// The Women group fills all four tiles. They send keys "12" to "15" in tile order, so
			// tapping the second tile (Shoes) sends "13".
			if(groupPosition==0)
			{
				//1st image and text
				img_cild1.setImageResource(R.drawable.women_clothing1);	
				tv_cild1.setText("Clothing");
				tv_cild1.setTextColor(Color.BLACK);
				
				//2nd image and text
				img_cild2.setImageResource(R.drawable.women_shoe1);	
				tv_cild2.setText("Shoes");
				tv_cild2.setTextColor(Color.BLACK);
				
				//3rd image and text
				img_cild3.setImageResource(R.drawable.women_handbag1);	
				tv_cild3.setText("Hand Bags");
				tv_cild3.setTextColor(Color.BLACK);

				//4th image and text
				img_cild4.setImageResource(R.drawable.women_jewelry1);	
				tv_cild4.setText("Jewelry & Watches");
				tv_cild4.setTextColor(Color.BLACK);

				// Each listener captures a fixed key string, so the key a tile sends depends only
				// on which group's branch set it.
				rl_1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Intent i = new Intent(MenuList.this,ViewRecord.class);
						i.putExtra("key1","12");
						startActivity(i);
						// Called right after startActivity so the slide-left animation is used for
						// this transition.
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});
				rl_2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Intent i = new Intent(MenuList.this,ViewRecord.class);
						i.putExtra("key1","13");
						startActivity(i);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});
				rl_3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Intent i = new Intent(MenuList.this,ViewRecord.class);
						i.putExtra("key1","14");
						startActivity(i);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});
				rl_4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Intent i = new Intent(MenuList.this,ViewRecord.class);
						i.putExtra("key1","15");
						startActivity(i);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});
			}
			// The Man group uses three tiles with keys "17", "18" and "19", and hides the fourth.
			if(groupPosition==1)
			{
				//1st image and text
				img_cild1.setImageResource(R.drawable.man_clothing1);	
				tv_cild1.setText("Clothing");
				tv_cild1.setTextColor(Color.BLACK);

				//2nd image and text
				img_cild2.setImageResource(R.drawable.man_shoe1);	
				tv_cild2.setText("Shoes");
				tv_cild2.setTextColor(Color.BLACK);

				//3rd image and text
				img_cild3.setImageResource(R.drawable.man_accessories1);	
				tv_cild3.setText("Accessories");
				tv_cild3.setTextColor(Color.BLACK);

				rl_1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Intent i = new Intent(MenuList.this,ViewRecord.class);
						i.putExtra("key1","17");
						startActivity(i);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});
				rl_2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Intent i = new Intent(MenuList.this,ViewRecord.class);
						i.putExtra("key1","18");
						startActivity(i);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});
				rl_3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Intent i = new Intent(MenuList.this,ViewRecord.class);
						i.putExtra("key1","19");
						startActivity(i);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});
				// GONE removes the unused fourth tile from the layout instead of leaving an empty
				// gap.
				rl_4.setVisibility(View.GONE);
			}
			// The Baby & Kids group also uses three tiles, with keys "21", "22" and "23", and
			// hides the fourth.
			if(groupPosition==2)
			{
				//1st image and text
				img_cild1.setImageResource(R.drawable.toy1);	
				tv_cild1.setText("Toys, Games & Books");
				tv_cild1.setTextColor(Color.BLACK);

				//2nd image and text
				img_cild2.setImageResource(R.drawable.child_clothing1);	
				tv_cild2.setText("Clothing, Shoes & Accessories");
				tv_cild2.setTextColor(Color.BLACK);

				//3rd image and text
				img_cild3.setImageResource(R.drawable.child_bedding1);	
				tv_cild3.setText("Bedding & Batch");
				tv_cild3.setTextColor(Color.BLACK);

				rl_1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Intent i = new Intent(MenuList.this,ViewRecord.class);
						i.putExtra("key1","21");
						startActivity(i);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});
				rl_2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Intent i = new Intent(MenuList.this,ViewRecord.class);
						i.putExtra("key1","22");
						startActivity(i);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});
				rl_3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) 
					{
						Intent i = new Intent(MenuList.this,ViewRecord.class);
						i.putExtra("key1","23");
						startActivity(i);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});
				rl_4.setVisibility(View.GONE);
			}
			// A groupPosition outside 0 to 2 would return the row with only layout defaults and no
			// click listeners. getGroupCount returns 3, so the list never asks for one.
			return view;
		}
		@Override
		public int getChildrenCount(int groupPosition) {
		
			// Each group has exactly one child, the whole tile row, so childPosition is always 0.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			
			return null;
		}

		@Override
		public int getGroupCount() {
			
			// Must stay in step with the three groupPosition branches in both getGroupView and
			// getChildView. Adding a group means changing all three places.
			return 3;
		}

		@Override
		public long getGroupId(int groupPosition) {
			
			// Every group and child reports id 0, and hasStableIds returns false to match.
			return 0;
		}
		
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,	View convertView, ViewGroup parent) 
		{
			// A new header view is inflated per call, as in getChildView.
			View viewPrnt = getLayoutInflater().inflate(R.layout.menu_row_group, parent,false);
			tv_group = (TextView)viewPrnt.findViewById(R.id.tv_menu_row_group);
			tv_group.setTextColor(Color.WHITE);
			
			if(groupPosition==0)
			{
				tv_group.setText("Women");
			}	
			if(groupPosition==1)
			{
				tv_group.setText("Man");
			}
			if(groupPosition==2)
			{
				tv_group.setText("Baby & Kids");
			}
			return viewPrnt;
		}
	
		
		@Override
		public boolean hasStableIds() {
			return false;
		}
		
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) 
		{
			// Returning true lets the child row accept touches; the per-tile listeners then handle
			// navigation.
			return true;
		}
		
	} //--- End Of MyAdapter Class (MenuItemExpandableList) ------
	
}
