/*
 * Checks that clicking the sound row of the reminder screen starts the sound selection screen,
 * read from the next started intent.
 */
package com.obnenix.wy.bulaoguanjia.activitys.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obnenix.wy.bulaoguanjia.R;

import org.junit.Test;

public class MessageRemindingActivityTest extends MineBaseTest {

    @Test
    public void theSoundRowOpensTheSoundScreen() {
        MessageRemindingActivity a = start(MessageRemindingActivity.class, new Intent());
        click(a, R.id.ll_messagetixiang);
        assertEquals(SelectSoundActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
