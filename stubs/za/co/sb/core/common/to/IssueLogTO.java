// Stand-in for the platform's issue log transfer object.
package za.co.sb.core.common.to;

import java.util.List;

/**
 * The issues recorded against one object.
 */
public class IssueLogTO {

    private List<IssueTO> issues;

    public List<IssueTO> getIssues() {
        return issues;
    }

    public void setIssues(List<IssueTO> issues) {
        this.issues = issues;
    }
}
