// Stand-in for the vendor BoP rules engine's bank account type (the engine itself is not part of this build).
package za.co.synthesis.rule.core;

/**
 * Kind of account held at the reporting bank: a local currency account, a customer foreign currency
 * account (CFC), a non-resident's foreign currency account (FCA), a foreign bank's account here (VOSTRO)
 * or the bank's own account abroad (NOSTRO).
 */
public enum BankAccountType {
	LOCAL_ACC, CFC, FCA, VOSTRO, NOSTRO, Unknown
}
