/*
 * Country picker over R.array.countries with a fast-scroll index of initials. Subclasses choose
 * through getType whether rows and the returned "result" extra hold the name alone or the name
 * with its dialling code. Entries are parsed once in afterCreated into mCountries, whose order
 * matches the ListView rows. A row position therefore indexes both the adapter and the parsed
 * list.
 */
package com.live.vipabc.module.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.live.vipabc.R;
import com.live.vipabc.base.BaseActivity;
import com.live.vipabc.widget.IndexableRecyclerView.StringMatcher;
import com.live.vipabc.widget.account.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 按首字母索引的国家列表。选中后返回 "result"：国家名，或 "国家名+区号"
 */
public abstract class IndexableActivity extends BaseActivity {

    public enum IndexType {
        Country, NationCode
    }

    public abstract IndexType getType();

    /**
     * Entries of R.array.countries, each "initial|name|+code", sorted by initial.
     */
    List<String[]> mCountries = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_indexable;
    }

    @Override
    protected void afterCreated(Bundle savedInstanceState) {
        ((TitleLayout) findViewById(R.id.title)).setTitle(getString(getType() == IndexType.Country
                ? R.string.choose_country : R.string.choose_nation_code));
        List<String> names = new ArrayList<>();
        final List<String> sections = new ArrayList<>();
        for (String item : getResources().getStringArray(R.array.countries)) {
            // The bar is a regex metacharacter, so it is escaped. For example, "A|Albania|+355"
            // gives initial "A", name "Albania" and code "+355".
            String[] country = item.split("\\|");
            mCountries.add(country);
            // In code form, that entry's row reads "Albania  +355".
            names.add(getType() == IndexType.Country ? country[1] : country[1] + "  " + country[2]);
            // Sections keep first-seen order, which matches the list order only because entries
            // are sorted by initial.
            if (!sections.contains(country[0])) {
                sections.add(country[0]);
            }
        }
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(new IndexAdapter(names, sections));
        listView.setFastScrollEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String[] country = mCountries.get(position);
                // Row positions index mCountries directly because no headers are added to the
                // list. The example entry returns "Albania" or "Albania+355".
                Intent intent = new Intent();
                // The nation code form keeps its '+', so callers split at the last '+'.
                intent.putExtra("result", getType() == IndexType.Country ? country[1] : country[1] + country[2]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Sections are the initials; fast scroll uses them as the index.
     */
    class IndexAdapter extends ArrayAdapter<String> implements SectionIndexer {
        List<String> mSections;

        IndexAdapter(List<String> names, List<String> sections) {
            super(IndexableActivity.this, R.layout.item_indexable, names);
            mSections = sections;
        }

        @Override
        public Object[] getSections() {
            // The section objects are the initial strings, in first-seen order.
            return mSections.toArray();
        }

        @Override
        public int getPositionForSection(int section) {
            // A linear scan for the first entry whose initial StringMatcher matches to the
            // section. It returns 0 when none does.
            for (int i = 0; i < mCountries.size(); i++) {
                if (StringMatcher.match(mCountries.get(i)[0], mSections.get(section))) {
                    return i;
                }
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Every entry's initial was added as a section, so this always finds an index for a
            // valid position.
            return mSections.indexOf(mCountries.get(position)[0]);
        }
    }
}
