/*
 * Filters the class-of-entry records carried in a service result down to those already in effect
 * at a given moment, returning them in a new list that keeps their original order.
 */
package za.co.sb.payments.cva.utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import za.co.sb.core.common.to.ResultTO;
import za.co.sb.payments.instructionservice.to.ClassOfEntryTO;
import za.co.sb.payments.instructionservice.to.ClassOfEntryTypeTO;

public class ClassOfEntryHelper {
    private ClassOfEntryHelper() {
    }

    /**
     * Keeps each entry whose effective start date is on or before dateFrom, given in epoch
     * milliseconds; an entry starting exactly at dateFrom is kept because compareTo gives 0. The
     * result's transfer object must be a ClassOfEntryTypeTO, and a null or empty entry list gives
     * an empty list.
     */
    public static List<ClassOfEntryTO> getClassOfEntryListByDate(Long dateFrom, ResultTO resultTO) {
        List<ClassOfEntryTO> classOfEntryList = new ArrayList<ClassOfEntryTO>();
        ClassOfEntryTypeTO classOfEntryTypeTO = (ClassOfEntryTypeTO)resultTO.getTransferObject();
        if (CollectionUtils.isNotEmpty(classOfEntryTypeTO.getClassOfEntryTOList())) {
            classOfEntryTypeTO.getClassOfEntryTOList().forEach((ClassOfEntryTO entry) -> {
                if (new Date(dateFrom).compareTo(entry.getEffectiveStartDate()) >= 0) {
                    classOfEntryList.add(entry);
                }
            });
        }
        return classOfEntryList;
    }

}
