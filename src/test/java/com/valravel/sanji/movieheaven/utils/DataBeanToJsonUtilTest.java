/*
 * Robolectric tests feed hand-built JSON to DataBeanToJsonUtil and check the LiveIndexEntity lists
 * it returns for the live home page and for a topic's own page. item builds one subject object;
 * the tests then check the flattened title and item layout, an items-only page, and that one
 * missing key raises JSONException for the whole call.
 */
package com.valravel.sanji.movieheaven.utils;

import com.valravel.sanji.movieheaven.entity.live.LiveIndexEntity;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The live JSON rules the live section rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBeanToJsonUtilTest {

    /**
     * movieId is 500 plus id, so item(2, ...) gives 502, as the first test checks.
     */
    private static String item(int id, String topic) {
        return "{\"id\":" + id + ",\"movieId\":" + (500 + id) + ",\"name\":\"片" + id + "\",\"score\":7.5,\"doubanId\":\"d\","
                + "\"topicId\":\"" + topic + "\",\"pid\":\"p\",\"index\":0,\"img\":\"http://h/" + id + ".png\"}";
    }

    @Test
    public void eachTitleIsFollowedByItsOwnItemsAndAnEmptyTopicStaysListed() throws Exception {
        List<LiveIndexEntity> list = DataBeanToJsonUtil.getLiveHomeBeanData("{\"body\":["
                + "{\"id\":\"t1\",\"name\":\"甲\",\"subjects\":[" + item(1, "t1") + "," + item(2, "t1") + "]},"
                + "{\"id\":\"t2\",\"name\":\"乙\",\"subjects\":[]},"
                + "{\"id\":\"t3\",\"name\":\"丙\",\"subjects\":[" + item(3, "t3") + "]}]}");
        // Three topics with 2, 0 and 1 subjects flatten to 6 rows: a type-0 title row per topic,
        // each followed by its own type-1 items, giving 0,1,1,0,0,1.
        assertEquals(6, list.size());
        int[] types = {0, 1, 1, 0, 0, 1};
        // Title rows carry no topicId; item rows carry their subject's topicId.
        String[] topics = {null, "t1", "t1", null, null, "t3"};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], list.get(i).getItemType());
            assertEquals(topics[i], list.get(i).getTopicId());
        }
        assertEquals("甲", list.get(0).getTitleName());
        // A title row keeps its topic's id as titleId.
        assertEquals("t1", list.get(0).getTitleId());
        assertEquals("乙", list.get(3).getTitleName());
        assertEquals(7.5, list.get(1).getScore(), 0);
        assertEquals(502, list.get(2).getMovieId());
    }

    @Test
    public void aTopicsOwnPageHoldsItemsOnly() throws Exception {
        // A topic page has no title rows, so both subjects come back as type-1 items in order.
        List<LiveIndexEntity> list = DataBeanToJsonUtil.getLiveHomeBeanMoreData("{\"body\":[" + item(1, "t1") + "," + item(2, "t1") + "]}");
        assertEquals(2, list.size());
        assertEquals(1, list.get(0).getItemType());
        assertEquals("片2", list.get(1).getName());
    }

    @Test(expected = JSONException.class)
    public void aMissingKeyFailsTheWholePage() throws Exception {
        // Only the second subject loses its score, yet the whole call throws despite the complete
        // first subject.
        DataBeanToJsonUtil.getLiveHomeBeanData("{\"body\":[{\"id\":\"t1\",\"name\":\"甲\",\"subjects\":["
                + item(1, "t1") + "," + item(2, "t1").replace("\"score\":7.5,", "") + "]}]}");
    }
}
