package backend;

import java.util.Collections;
import java.util.List;

/** pageindex (from 1) and pagesize as the app sends them. */
public final class Paging {

    private Paging() {
    }

    public static <T> List<T> page(List<T> rows, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        if (pageSize <= 0 || from >= rows.size()) {
            return Collections.emptyList();
        }
        return rows.subList(from, Math.min(rows.size(), from + pageSize));
    }
}
