// Stand-in for the platform's issue lookup helper.
package za.co.sb.core.common.to;

import java.util.List;

/**
 * Searches a list of issues.
 */
public final class IssueFinder {

    private IssueFinder() {
    }

    /**
     * Tells whether the list holds an issue of the given domain (the key) with the given message code.
     *
     * @param key the issue domain, e.g. "ValidationErrorCMPAY"
     * @param messageCode the message code, e.g. "13"
     * @param issues the issues to search; null counts as none
     * @return true when at least one issue matches both
     */
    public static boolean hasIssue(String key, String messageCode, List<IssueTO> issues) {
        if (issues == null) {
            return false;
        }
        for (IssueTO issue : issues) {
            if (issue != null && equal(key, issue.getDomain()) && equal(messageCode, issue.getMessageCode())) {
                return true;
            }
        }
        return false;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
