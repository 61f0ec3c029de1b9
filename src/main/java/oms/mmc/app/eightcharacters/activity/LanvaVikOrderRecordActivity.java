package oms.mmc.app.eightcharacters.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import oms.mmc.app.BaseMMCActionBarActivity;
import oms.mmc.app.eightcharacters.R;
import web.MainFragment;

public class LanvaVikOrderRecordActivity extends BaseMMCActionBarActivity
{
	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		setContentView(R.layout.activity_lanvavik_order_record);
		if (arg0 == null)
		{
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// When the activity is first created, a MainFragment made with the flag true is placed into
			// root_frame.
			MainFragment fragment= MainFragment.newInstance(true);
			ft.add(R.id.root_frame, fragment);
			ft.commit();
		}
	}
}
