/*
 * Logs in as a seeded user, opens the message tab's 人脉 segment and checks two things: that the
 * three recommended faces get their pictures, and that the two rows open the people-finding and
 * job screens. Each wait polls the main looper for up to 8 seconds, because the segment view, the
 * third face and each picture all appear only after the tab has loaded.
 */
package com.mivovel.app.fragment.message;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SquaringDrawable;
import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.message.FindJobActivity;
import com.mivovel.app.activity.message.FindPeopleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 人脉 (message tab, second segment): three faces of the network and the ways to find people and jobs. */
@RunWith(RobolectricTestRunner.class)
public class MyRenMaiFragmentTest {

	@Test
	public void threePeopleOfTheNetworkAreShownAndTheRowsLeadToPeopleAndJobs() {
		MainActivity main = TestSupport.launch(TestSupport.login("13800000202"));
		main.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_segmentView) != null, 8000);
		((ViewGroup) main.findViewById(R.id.message_segmentView)).getChildAt(1).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.cir_recommend3) != null, 8000);

		// each face turns from the placeholder to the picture Glide loaded from the server
		for (int id : new int[]{R.id.cir_recommend1, R.id.cir_recommend2, R.id.cir_recommend3}) {
			ImageView face = (ImageView) main.findViewById(id);
			// A face counts as loaded once its drawable is a SquaringDrawable, the wrapper Glide
			// sets. Until then the condition fails, and after 8 seconds the wait times out.
			TestSupport.idleUntil(() -> face.getDrawable() instanceof SquaringDrawable, 8000);
		}

		main.findViewById(R.id.message_rl_faxianrenmai).performClick();
		// Ui.started checks the activity launched by the click just before, so each row is checked
		// straight after its own click.
		Ui.started(main, FindPeopleActivity.class);
		main.findViewById(R.id.message_rl_qiuzhizhaopin).performClick();
		Ui.started(main, FindJobActivity.class);
	}
}
